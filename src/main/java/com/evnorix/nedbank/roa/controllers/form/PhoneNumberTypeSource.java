package com.evnorix.nedbank.roa.controllers.form;

import java.util.ArrayList;
import screen.ScreenContext;

/**
 * Assembles resources for identifying the options
 */
public final class PhoneNumberTypeSource extends PhoneNumberViewModel.OptionSource {

    /**
     * View model whose option source this extends.
     */
    public final PhoneNumberViewModel outer;

    /**
     * Default constructor
     *
     * @param outer   Current phone number view model
     * @param context Current screen context
     * @param list    Phone number types list collection
     */
    public PhoneNumberTypeSource(PhoneNumberViewModel outer, ScreenContext context, ArrayList list) {

        // Builds the option source as an inner instance of the outer view model from the given
        // context and type list.
        outer.super(context, list);
        this.outer = outer;
    }

    @Override
    public final String getKey() {
        // Key that identifies this option set; changing it changes which options are resolved.
        return "phone_number_type";

    }
}

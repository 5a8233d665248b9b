/*
 * Maps a selected country index onto the CountryBankFormController's country. Index 0 takes the
 * country code from the current profile state, and index 1 sets the fixed code "SA". Any other
 * index leaves the country unchanged.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.PersistentValue;
import app.observable.EventValue;
import app.config.SessionController;
import ui.controllers.ChildControllers;

public final class CountryIndexObserver extends ChildControllers.Subscription<Integer> {

    public final CountryBankFormController outer;

    public CountryIndexObserver(CountryBankFormController outer, ChildControllers parentController, PersistentValue observable) {
        parentController.super(observable);
        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<Integer> value) {
        // The Integer is unboxed in this comparison, so every event must carry a non-null value.
        if (value.getValue() == 0) {
            outer.country.setValue(((SessionController) outer.getContext()).profileStore.state.getValue().getCountry().getCode());
        }
        if (value.getValue() == 1) {
            outer.country.setValue("SA");
        }
    }
}

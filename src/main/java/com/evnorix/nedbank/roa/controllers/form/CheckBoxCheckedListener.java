/*
 * Extends a check box row so that each checked-state change first runs the base row handling, then
 * swaps the box's button drawable between the on and off icons, looked up by name in the screen's
 * resources.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.evnorix.nedbanklib.views.CheckBoxRow;
import res.AppResources;
import screen.ScreenUiContext;
import ui.UiContext;

/**
 * Check box row that swaps its drawable with the checked state
 */
public final class CheckBoxCheckedListener extends CheckBoxRow {

    public final ConfirmationViewModel viewModel;
    public final ScreenUiContext uiContext;

    public CheckBoxCheckedListener(UiContext context, ConfirmationViewModel viewModel, ScreenUiContext uiContext) {

        super(context);
        this.viewModel = viewModel;
        this.uiContext = uiContext;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The base handling runs first; the drawable swap only updates the visuals afterwards.
        super.onCheckedChanged(buttonView, isChecked);

        // Change the checkbox symbol
        ((CheckBox) this.view).setButtonDrawable(((AppResources) this.uiContext.resources).getDrawable(isChecked ? "ic_checkbox_on" : "ic_checkbox_off"));

    }
}

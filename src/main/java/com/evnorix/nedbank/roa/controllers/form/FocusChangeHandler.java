/*
 * Routes focus changes to one of four behaviours chosen by the kind given at construction, and
 * casts target to the type that kind expects: 0 is a phone number view, 1 an edit form row, 2 an
 * input view, and any other value a PIN view. If the kind and the target do not match, the cast
 * throws a ClassCastException on the first focus change.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import com.evnorix.zendroid.views.ZenView;
import inputs.InputController;
import pin.PinController;
import res.AppResources;
import screen.ScreenUiContext;
import ui.UiContext;
import util.KeyboardUtils;

/**
 * Handles changes in the {@link View} focus
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final int kind;

    /**
     * View to be changed
     */
    public final ZenView target;

    /**
     * Default constructor
     *
     * @param target View to be changed
     * @param kind   Kind of the handled view
     */
    public FocusChangeHandler(ZenView target, int kind) {
        this.kind = kind;
        // Save reference
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                PhoneNumberViewModel model = ((PhoneNumberView) this.target).viewModel;
                model.focused.setValue(hasFocus);
                // Only losing focus changes the entry mode; gaining focus just records the focused
                // flag.
                if (!hasFocus) {
                    model.entryMode.postValue(EntryMode.MANUALLY);
                }
                break;
            case 1:
                EditFormView.EditRow vm = (EditFormView.EditRow) this.target;
                // Losing focus commits the row's edit; gaining focus opens the soft keyboard
                // instead.
                if (!hasFocus) {
                    vm.commit(true);
                } else {
                    KeyboardUtils.show(v);
                }
                break;
            case 2:
                InputController.InputView inputView = (InputController.InputView) this.target;
                inputView.focused.setValue(hasFocus);
                if (hasFocus) {
                    KeyboardUtils.show(v);
                }
                break;
            // Any kind other than 0, 1 or 2 ends up here. Only gaining focus has an effect: it
            // shows the confirm prompt for the new PIN, with its label and hint loaded from string
            // resources.
            default:
                PinController.PinView pinView = (PinController.PinView) target;
                if (hasFocus) {
                    PinController context = pinView.this$0;
                    FormInput reference = context.confirmField;
                    UiContext viewHolder = (ScreenUiContext) pinView.context;
                    String label = ((AppResources) viewHolder.resources).getString("new_pin_confirm");
                    String hint = ((AppResources) viewHolder.resources).getString("new_pin_confirm_hint");
                    PinController.showPrompt(context, reference, label, hint);
                }
        }
    }
}

/*
 * Handles clicks on the activation form's buttons, choosing the action by the code fixed at
 * construction and acting on the form's enclosing ActivationScreen.
 */
package app.activation;

import android.view.View;

import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;

import java.util.Arrays;

import products.ProductOption;

public final class ButtonClickListener implements View.OnClickListener
{
    public final int action;
    public final ActivationScreen.FormView owner;

    public ButtonClickListener(final ActivationScreen.FormView owner, final int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // Code 0 submits the form, code 1 opens a picker keyed "province" seeded with the current
        // province value, and any other code shows all ProductOption values along with the current
        // option value.
        switch (this.action) {
            default: {
                this.owner.outer.showOptions(this.owner.outer.optionInput.value, Arrays.asList(ProductOption.values()));
                break;
            }
            case 1: {
                final BaseScreenController.Picker picker = this.owner.outer.new OptionPicker(this.owner.context, this.owner.outer.provinceInput.value);
                picker.key = "province";
                picker.show();
                break;
            }
            case 0: {
                ActivationScreen.submit(this.owner.outer);
                break;
            }
        }
    }
}

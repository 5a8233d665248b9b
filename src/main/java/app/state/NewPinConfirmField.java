/*
 * Input field keyed "new_pin_confirm" on the PIN change screen. It keeps its controller and does
 * nothing extra when the text changes.
 */
package app.state;

import app.controller.BaseScreenView;
import com.evnorix.nedbank.roa.views.TextInputField;

public final class NewPinConfirmField extends TextInputField {
    public final PinChangeController controller;

    public NewPinConfirmField(BaseScreenView baseScreenView, PinChangeController controller) {
        super(baseScreenView, "new_pin_confirm");
        this.controller = controller;
    }

    @Override
    public final void onTextChanged(String str) {
        // Text changes need no handling here.
    }
}

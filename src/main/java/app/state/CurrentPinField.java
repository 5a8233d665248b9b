/*
 * Input field keyed "current_pin" on the PIN change screen. It keeps its controller and does
 * nothing extra when the text changes.
 */
package app.state;

import app.controller.BaseScreenView;
import com.evnorix.nedbank.roa.views.TextInputField;

public final class CurrentPinField extends TextInputField {
    public final PinChangeController controller;

    public CurrentPinField(BaseScreenView baseScreenView, PinChangeController controller) {
        super(baseScreenView, "current_pin");
        this.controller = controller;
    }

    @Override
    public final void onTextChanged(String str) {
        // Text changes need no handling here.
    }
}

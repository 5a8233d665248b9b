/*
 * Text binding for the OTP input of OtpFormController, limited to one line of at most 6
 * characters; getValueType builds a new config on each call.
 */
package app.activation;

import app.binding.TextBinding;

import numberinput.InputConfig;
import numberinput.InputConfigurer;

public final class OtpTimerListener extends TextBinding {
    public final OtpFormController controller;

    public OtpTimerListener(final OtpController controller) {
        this.controller = controller;
    }

    @Override
    public final InputConfigurer getValueType() {
        final InputConfig config = InputConfig.createSingleLine();
        config.addMaxLength(6);
        return config;
    }
}

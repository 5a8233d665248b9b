/*
 * Configures a single-line text input for a name-validated field, capped at 35 characters. Each
 * call to createInputConfig builds a new configuration.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.form.NameValidator;
import numberinput.InputConfig;
import numberinput.InputConfigurer;

public final class LengthLimitedTransformation extends NameValidator
{
    public final AmountLimitController controller;

    /**
     * @param controller  The host.
     */
    public LengthLimitedTransformation(final AmountLimitController controller)
    {
        this.controller = controller;
    }

    @Override
    public final InputConfigurer createInputConfig()
    {
        final InputConfig inputConfig = InputConfig.createSingleLine();
        inputConfig.addMaxLength(35);

        return inputConfig;
    }
}

/*
 * Single-line input mask that accepts only upper-case ASCII letters and digits, up to 11
 * characters.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.text.method.SingleLineTransformationMethod;
import app.binding.PlainTextBinding;
import numberinput.InputConfig;
import numberinput.PatternInputConfig;

public final class UpperAlphanumericMask extends PlainTextBinding {
    public final DetailsFormController owner;

    public UpperAlphanumericMask(DetailsFormController detailsFormController) {
        this.owner = detailsFormController;
    }

    @Override
    public final InputConfig createInputConfig() {
        PatternInputConfig patternInputConfig = new PatternInputConfig("^(?!.* .*)[A-Z0-9]*$");
        // The bitwise OR adds this flag while keeping any input-type bits already set.
        patternInputConfig.inputType |= 0x1000;
        // allCaps shows letters in upper case, which matters because the pattern rejects
        // lower-case letters.
        patternInputConfig.allCaps = true;
        patternInputConfig.transformationMethod = SingleLineTransformationMethod.getInstance();
        patternInputConfig.limitLength(11);
        return patternInputConfig;
    }
}

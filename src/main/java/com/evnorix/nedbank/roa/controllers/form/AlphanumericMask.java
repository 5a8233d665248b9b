/*
 * Input mask for a single-line text field that accepts only ASCII letters and digits, up to 34
 * characters.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.text.method.SingleLineTransformationMethod;
import app.binding.PlainTextBinding;
import numberinput.InputConfig;
import numberinput.PatternInputConfig;

public final class AlphanumericMask extends PlainTextBinding {
    public final DetailsFormController owner;

    public AlphanumericMask(DetailsFormController detailsFormController) {
        this.owner = detailsFormController;
    }

    @Override
    public final InputConfig createInputConfig() {
        // The lookahead rejects any text containing a space, and the character class allows
        // letters of either case and digits; an empty string also matches.
        PatternInputConfig patternInputConfig = new PatternInputConfig("^(?!.* .*)[a-zA-Z0-9]*$");
        patternInputConfig.transformationMethod = SingleLineTransformationMethod.getInstance();
        patternInputConfig.limitLength(34);
        return patternInputConfig;
    }
}

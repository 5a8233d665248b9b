package validation;

import app.resources3.LocalizedException;

/**
 * Input rejected by a validator or a form commit. The message is the localization key of the
 * failure and the arguments fill it in.
 */
public class ValidationException extends LocalizedException {

    private static final long serialVersionUID = -2747316850274923164L;

    /**
     * Validator passes its args array here, which is empty unless set.
     */
    public ValidationException(String messageKey, String... args) {
        super(messageKey, args);
    }
}

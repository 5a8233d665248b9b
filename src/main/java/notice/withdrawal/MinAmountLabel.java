/*
 * Validation error raised for too small an amount. toLocalizedString returns the "min_amount"
 * string and does not use the constructor arguments.
 */
package notice.withdrawal;

import app.context.ActivityContext;
import validation.ValidationException;

public final class MinAmountLabel extends ValidationException {
    public MinAmountLabel(String... strArr) {
        super("min_amount", strArr);
    }

    @Override
    public final String toLocalizedString(ActivityContext activityContext) {
        return activityContext.localization.getString("min_amount");
    }
}

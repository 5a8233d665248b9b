/*
 * Payment that may repeat: it gives a repeat period and, through RepeatEndDated, the date on which
 * the repeats end.
 */
package payment.model;

import app.resources3.LocalizedItem;
import app.context.ActivityContext;

import java.io.Serializable;

public interface RepeatingPayment extends RepeatEndDated, Serializable {

    String REPEAT_PERIOD = "repeatPeriod";

    RepeatPeriod getRepeat();

    enum RepeatPeriod implements LocalizedItem {
        NONE,
        WEEKLY,
        MONTHLY;

        @Override
        public final String toLocalizedString(ActivityContext ctx) {
            // The key is "repeat_" plus the lowercased name, so MONTHLY looks up "repeat_monthly"
            // and NONE looks up "repeat_none".
            return ctx.session.getString("repeat_" + name().toLowerCase());
        }
    }
}

/*
 * Withdrawal choice between partial and full, returned as a WithdrawalOption enum that localizes
 * itself through session strings.
 */
package payment.model;

import app.resources3.LocalizedItem;
import app.context.ActivityContext;

import java.io.Serializable;
import java.util.Locale;

public interface WithdrawalTyped extends Serializable {

    String WITHDRAWAL_TYPE = "withdrawalType";

    WithdrawalOption getWithdrawalType();

    enum WithdrawalOption implements LocalizedItem {
        PARTIAL,
        FULL;

        @Override
        public final String toLocalizedString(ActivityContext ctx) {
            // The key is "option_" plus the lowercased name, so FULL looks up "option_full".
            return ctx.session.getString("option_" + name().toLowerCase(Locale.ROOT));
        }
    }
}

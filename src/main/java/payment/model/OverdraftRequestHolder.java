/*
 * Exposes the overdraft request type as a string and defines the change-limit and cancel actions.
 * Each action is localized from session strings and supplies no logo.
 */
package payment.model;

import app.resources3.LocalizedItem;
import app.model.LogoProvider;
import app.context.ActivityContext;

import java.io.Serializable;
import java.util.Locale;

public interface OverdraftRequestHolder extends Serializable {

    String REQUEST_TYPE = "requestType";

    String getOverdraftRequestType();

    enum OverdraftRequestAction implements LocalizedItem, LogoProvider {

        CHANGE_LIMIT,
        CANCEL_OVERDRAFT;

        @Override
        public final String toLocalizedString(ActivityContext ctx) {
            // Underscores are kept in the key, so CHANGE_LIMIT looks up "change_limit" and
            // CANCEL_OVERDRAFT looks up "cancel_overdraft".
            return ctx.session.getString(name().toLowerCase(Locale.ROOT));
        }

        @Override
        public final String getLogo() {
            return null;
        }
    }
}

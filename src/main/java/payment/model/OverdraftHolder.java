/*
 * Exposes the overdraft type as a string and defines the two overdraft kinds, which localize
 * through session string resources and supply no logo.
 */
package payment.model;

import app.resources3.LocalizedItem;
import app.model.LogoProvider;
import app.context.ActivityContext;

import java.util.Locale;

public interface OverdraftHolder {

    String OVERDRAFT_TYPE = "overdraftType";

    String getOverdraftType();

    enum OverdraftKind implements LocalizedItem, LogoProvider {

        ONGOING,
        TEMPORARY;

        @Override
        public final String toLocalizedString(ActivityContext ctx) {
            // The resource key is the lowercased constant name, so TEMPORARY looks up "temporary";
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            return ctx.session.getString(name().toLowerCase(Locale.ROOT));
        }

        @Override
        public final String getLogo() {
            return null;
        }
    }
}

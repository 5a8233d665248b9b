/*
 * Localizable, serializable option; name() has the signature of Enum.name(), so an enum satisfies
 * it without extra code.
 */
package payment.model;

import app.resources3.LocalizedItem;
import app.context.ActivityContext;

import java.io.Serializable;

public interface NamedOption extends LocalizedItem, Serializable {

    String name();

    @Override
    String toLocalizedString(ActivityContext ctx);
}

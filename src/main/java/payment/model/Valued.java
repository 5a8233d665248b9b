/*
 * A BigDecimal value keyed "value", distinct from the "amount" key used by Money.
 */
package payment.model;

import java.io.Serializable;
import java.math.BigDecimal;

public interface Valued extends Serializable {

    String VALUE = "value";

    BigDecimal getValue();
}

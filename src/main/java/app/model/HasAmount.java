/*
 * Contract for any model that reports a monetary amount as BigDecimal.
 */
package app.model;

import java.math.BigDecimal;

public interface HasAmount {
    BigDecimal getAmount();
}

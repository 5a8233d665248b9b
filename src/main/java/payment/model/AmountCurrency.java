/*
 * Read-only view of a described, referenced amount with its currency symbol.
 */
package payment.model;

import java.math.BigDecimal;

public interface AmountCurrency {

    String getDescription();
    String getReference();
    BigDecimal getAmount();
    String getCurrencySymbol();
}

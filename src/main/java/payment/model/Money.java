/*
 * Amount with currency symbol; its VALUE key is "amount", whereas Valued.VALUE is "value".
 */
package payment.model;

import java.io.Serializable;
import java.math.BigDecimal;

public interface Money extends Serializable {

    String VALUE = "amount";
    String CURRENCY_SYMBOL = "currencySymbol";

    BigDecimal getAmount();
    String getCurrencySymbol();
}

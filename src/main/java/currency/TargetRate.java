/*
 * Gson model pairing a target currency code with its exchange rate, held as BigDecimal so decimal
 * rates keep their exact digits.
 */
package currency;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class TargetRate {

    @SerializedName("currencyTo")
    private String currencyTo;
    @SerializedName("rate")
    private BigDecimal rate;

    public TargetRate(String currencyTo, BigDecimal rate) {
        this.currencyTo = currencyTo;
        this.rate = rate;
    }

    public final String getCurrencyTo() {
        return this.currencyTo;
    }

    public final BigDecimal getRate() {
        return this.rate;
    }
}

/*
 * Gson model of the rates from one source currency to several target currencies, searched by
 * target code.
 */
package currency;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.util.Encodings;

import java.nio.charset.Charset;
import java.util.ArrayList;

public final class CurrencyRates {

    @SerializedName("currencyFrom")
    private String currencyFrom;
    @SerializedName("rates")
    private ArrayList<TargetRate> rates;

    public final String getCurrencyFrom() {
        return this.currencyFrom;
    }

    /**
     * A null or empty code returns null, as does no match. The comparison ignores case, so "usd"
     * finds a rate stored as "USD", and with duplicate targets the first in list order wins.
     */
    public final TargetRate getRateTo(String currencyTo) {
        Charset charset = Encodings.DEFAULT_CHARSET;
        if (TextUtils.isEmpty(currencyTo)) {
            return null;
        }
        for (TargetRate targetRate : getRates()) {
            if (currencyTo.equalsIgnoreCase(targetRate.getCurrencyTo())) {
                return targetRate;
            }
        }
        return null;
    }

    /**
     * A response without "rates" leaves the field null, so the getter stores and returns an empty
     * list; getRateTo then returns null instead of throwing.
     */
    public final ArrayList<TargetRate> getRates() {
        if (this.rates == null) {
            this.rates = new ArrayList<>();
        }
        return this.rates;
    }
}

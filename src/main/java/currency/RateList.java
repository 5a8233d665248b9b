/*
 * A list of CurrencyRates entries, each for one source currency, searched by source code.
 */
package currency;

import android.text.TextUtils;

import app.util.Encodings;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

public class RateList extends ArrayList<CurrencyRates> {
    /**
     * Null or empty input returns null. Otherwise the first entry whose source code equals the
     * argument, ignoring case, is returned, or null when none does.
     */
    public CurrencyRates getRateFrom(String currencyFrom) {
        Charset charset = Encodings.DEFAULT_CHARSET;
        if (TextUtils.isEmpty(currencyFrom)) {
            return null;
        }
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            CurrencyRates currencyRates = (CurrencyRates) iterator.next();
            if (currencyFrom.equalsIgnoreCase(currencyRates.getCurrencyFrom())) {
                return currencyRates;
            }
        }
        return null;
    }
}

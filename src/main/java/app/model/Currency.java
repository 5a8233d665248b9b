/*
 * Holds currency units with their display symbols; currencySymbol is fixed at class load to the
 * ZAR symbol, "R".
 */
package app.model;

import com.evnorix.nedbanklib.util.NedbankFormatter;

public final class Currency extends NedbankFormatter {

    public static final String currencySymbol = CurrencyUnit.symbolOf(CurrencyUnit.ZAR);

    public enum CurrencyUnit {
        ZAR("R"),
        CENTS("cents");

        private String symbol;

        CurrencyUnit(String symbol) {
            this.symbol = symbol;
        }

        /**
         * Static form of getSymbol, returning the same symbol for the given unit.
         */
        public static String symbolOf(CurrencyUnit unit) {
            return unit.symbol;
        }

        public String getSymbol() {
            return symbol;
        }
    }
}

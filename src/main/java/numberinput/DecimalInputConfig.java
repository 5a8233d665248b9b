/*
 * Numeric input setup for locale-aware decimal entry. The constructor takes the locale's decimal
 * symbols from the resource set's provider and builds the accepted digit set. After the base
 * configuration runs, configure replaces the key listener with one that accepts those digits, a
 * few fixed symbols and the locale's separators.
 */
package numberinput;

import android.text.InputType;
import android.widget.EditText;

import app.resources.PrefixedResources;
import app.resources.ResourceSet;

import inputfields.EditInputField;

import java.text.DecimalFormatSymbols;

public class DecimalInputConfig extends InputConfig {

    public final String digits;
    public final char zeroDigit;
    public final char decimalSeparator;
    public final DecimalFormatSymbols symbols;

    /**
     * Only the resources argument is read here; the resource set must actually be a
     * PrefixedResources, or the cast below fails with ClassCastException.
     */
    public DecimalInputConfig(final ResourceSet resources, final int integerDigits, final int decimals, final boolean planified) {
        super(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // onStart is called before the provider is read so that its symbols are available for the
        // cast and lookup that follow.
        resources.onStart();
        symbols = ((PrefixedResources) resources).getProvider().symbols;
        zeroDigit = symbols.getZeroDigit();
        decimalSeparator = symbols.getDecimalSeparator();
        // Accept ASCII digits as well as the locale's own digits
        StringBuilder sb = new StringBuilder("0123456789");
        // Adds ten characters counting up from the locale zero digit; for a locale whose zero is
        // '0' this yields "01234567890123456789", and the duplicates do no harm in an accept list.
        for (int i = 0; i <= 9;i++) {
            sb.append((char)(zeroDigit + i));
        }
        digits =  sb.toString();
    }

    @Override
    public void configure(EditInputField f) {
        // The base configure runs first, so the key listener set below replaces any listener it
        // left in place.
        super.configure(f);

        final EditText edit = f.view;
        // Example: with '.' as decimal and ',' as grouping separator, the accepted set is the
        // digits plus ",.*#.,", repeating symbols that are already present.
        final String chars = digits + ",.*#" + decimalSeparator + symbols.getGroupingSeparator();

        // Set accepted characters
        edit.setKeyListener(new CharKeyListener(chars.toCharArray()));
    }
}

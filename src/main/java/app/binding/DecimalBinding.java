/*
 * Converts between BigDecimal values and text input. It formats values with the context resource's
 * formatter and parses non-empty text with the locale parser that the resource provides.
 */
package app.binding;

import android.text.TextUtils;

import app.util.Encodings;
import app.util.LocaleParser;
import app.binding.TextValue;
import app.binding.BufferValue;
import app.resources.PrefixedResources;

import java.io.Serializable;
import java.math.BigDecimal;

public class DecimalBinding extends NumberBinding {

    private static final long serialVersionUID = 3073712410361250242L;

    public final int scale;

    public DecimalBinding() {
        // formatAmount receives this -1 as the scale for every value this constructor creates.
        this.scale = -1;
    }

    @Override
    public final Serializable toInputValue(final Object value) {
        BigDecimal decimal = (BigDecimal) value;
        // context is only set by bind, so converting before bind fails with a
        // NullPointerException.
        return BufferValue.of(context.resource.getFormatter().formatAmount(scale, decimal));
    }

    @Override
    public final Object toValue(Serializable value) {
        TextValue inputValue = (TextValue) value;
        // TextUtils.isEmpty is true for null as well as empty text, so a cleared field converts to
        // null, not zero.
        if (!TextUtils.isEmpty(inputValue)) {
            LocaleParser formatter = ((PrefixedResources) context.resource).getProvider();

            String text = Encodings.cast(inputValue);

            return formatter.parse(text);

        } else {
            return null;
        }
    }
}

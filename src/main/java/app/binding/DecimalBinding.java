package app.binding;

import android.text.TextUtils;

import app.core.Encodings;
import app.core.NumberFormatter;
import app.input.InputText;
import app.input.InputValue;
import app.resources.PrefixedResources;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Binds a BigDecimal using the resource's locale formatter, and scale -1 is passed to the
 * formatter unchanged.
 */
public class DecimalBinding extends NumberBinding {

    private static final long serialVersionUID = 3073712410361250242L;

    public final int scale;

    public DecimalBinding() {
        this.scale = -1;
    }

    @Override
    public final Serializable toInputValue(final Object value) {
        BigDecimal decimal = (BigDecimal) value;
        return InputValue.of(context.resource.getFactory().format(scale, decimal));
    }

    @Override
    public final Object toValue(Serializable value) {
        InputText inputValue = (InputText) value;
        // Empty input maps to null and is not parsed.
        if (!TextUtils.isEmpty(inputValue)) {
            NumberFormatter formatter = ((PrefixedResources) context.resource).getProvider();

            String text = Encodings.cast(inputValue);

            return formatter.parse(text);

        } else {
            return null;
        }
    }
}

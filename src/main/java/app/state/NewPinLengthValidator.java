/*
 * Maps the new PIN text to a mask of the same length for display, or to null when nothing has been
 * typed.
 */
package app.state;

import app.binding.ObservableProperty;
import app.observable.MappedValue;
import app.binding.TextValue;
import com.evnorix.nedbanklib.util.NedbankFormatter;

public final class NewPinLengthValidator extends MappedValue {
    public final PinChangeController controller;

    public NewPinLengthValidator(ObservableProperty csViewTreeHandler, PinChangeController controller) {
        super(csViewTreeHandler);
        this.controller = controller;
    }

    @Override
    public final Object map(Object value) {
        CharSequence pin = (TextValue) value;
        // Null and empty text both give null rather than a zero-length mask.
        if (pin == null || pin.length() == 0) {
            return null;
        }
        // Only the length is used, so "93" and "11" both give the mask for length 2.
        return NedbankFormatter.maskOf(pin.length());
    }
}

package inputfields;

import com.evnorix.nedbanklib.views.TextLabel;
import com.evnorix.zendroid.views.Widget;

import app.config.SessionViewFactory;

/**
 * Label shown in primary colour when enabled and hint colour when disabled.
 */
public final class SecondaryLabel extends TextLabel {

    public SecondaryLabel(final SessionViewFactory factory) {
        super(factory);
    }

    @Override
    public final Widget setEnabled(final boolean b) {
        // Colour is set before the enabled state so both apply in one update.
        super.setColorKey(b ? "textPrimary" : "textHint");
        super.setEnabled(b);
        return this;
    }
}

/*
 * A styled text label that sets its text color to "textPrimary" or "textHint" to match its enabled
 * state, applies the state, and returns itself for chaining.
 */
package inputfields;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.TextBuilder;

import app.config.SessionViewFactory;

public final class SecondaryLabel extends StyledTextBuilder {

    public SecondaryLabel(final SessionViewFactory factory) {
        super(factory);
    }

    @Override
    public final TextBuilder setEnabled(final boolean b) {
        super.setTextColorByName(b ? "textPrimary" : "textHint");
        super.setEnabled(b);
        return this;
    }
}

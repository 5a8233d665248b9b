/*
 * Shows a terms text handed in at construction as a single body row under a header with back
 * enabled. The title comes from the "terms" resources, and the screen is tracked as
 * TERMS_AND_CONDITIONS.
 */
package app.more;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import java.io.Serializable;

/**
 * The bank's latest terms and conditions, as the gateway sent them (TacTextHandler).
 */
public final class TermsScreen extends SimpleController implements ProductSource {
    public final String text;

    /**
     * text is shown as given with setText, so it is never looked up as a resource key.
     */
    public TermsScreen(SessionController session, String text) {
        super(session);
        this.text = text;
    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        // Resources come from the "terms" child factory.
        return new TermsView((SessionViewFactory) ((SessionViewFactory) activityContext).child("terms"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.TERMS_AND_CONDITIONS;
    }

    @Override
    public final int getStage() {
        // Stacked over Contact us, with a back button.
        return 3;
    }

    public final class TermsView extends NavigationHeaderView<Serializable> {
        public TermsView(SessionViewFactory sessionViewFactory) {
            super(sessionViewFactory, TermsScreen.this);
            TermsScreen.this.title.setValue(sessionViewFactory.session.getString("title"));
            // The spacing value is used as the body's margin on all four sides.
            int spacing = getSpacing();
            // Enables the header's back control for this screen.
            this.header.setBackEnabled(true);
            StyledTextBuilder body = new StyledTextBuilder(sessionViewFactory);
            body.setText(text);
            addRow(body).setMargins(spacing, spacing, spacing, spacing);
        }
    }
}

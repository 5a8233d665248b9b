/*
 * Builds the fees screen from resources under the "fees" path: a centered description, a go
 * button, and a centered muted note. Each is added as a row with a margin of spacing on all four
 * sides. A click on the go button is handled by BillPaymentConfirmListener with code 10 and the
 * "fees_link" string. The view reports FEES_CHARGES to analytics with the entry point when it is
 * built.
 */
package app.more;

import android.view.Gravity;
import com.evnorix.nedbank.roa.controllers.BillPaymentConfirmListener;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import java.io.Serializable;

public final class FeesScreen extends SimpleController implements ProductSource {
    public FeesScreen(SessionController session) {
        super(session);
    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        SessionViewFactory sessionViewFactory = (SessionViewFactory) activityContext;
        // The child path "fees" makes keys such as "description", "fees_link" and "muted" resolve
        // under that scope.
        return new FeesView((SessionViewFactory) sessionViewFactory.child("fees"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.FEES_CHARGES;
    }

    @Override
    public final int getStage() {
        return 3;
    }

    public final class FeesView extends NavigationHeaderView<Serializable> {
        public FeesView(SessionViewFactory sessionViewFactory) {
            super(sessionViewFactory, FeesScreen.this);
            FeesScreen.this.title.setValue(sessionViewFactory.session.getString("title"));
            // spacing sets every margin of every row, and also the description's top padding.
            int spacing = getSpacing();
            this.header.setBackEnabled(true);
            StyledTextBuilder descriptionLabel = new StyledTextBuilder(sessionViewFactory);
            descriptionLabel.setLocalizedText("description", new String[0]);
            descriptionLabel.setGravity(Gravity.CENTER);
            descriptionLabel.setTopPadding(spacing);
            addRow(descriptionLabel).setMargins(spacing, spacing, spacing, spacing);
            // The link is read once, when the view is built, and the listener gets that value.
            String feesLink = this.factory.resources.getString("fees_link");
            LocalizedTextView localizedTextView = new LocalizedTextView(sessionViewFactory);
            localizedTextView.setLocalizedFormat("button_go");
            localizedTextView.setOnClick(new BillPaymentConfirmListener(sessionViewFactory, 10, feesLink));
            addRow(localizedTextView).setMargins(spacing, spacing, spacing, spacing);
            StyledTextBuilder mutedLabel = new StyledTextBuilder(sessionViewFactory);
            mutedLabel.setLocalizedText("muted", new String[0]);
            mutedLabel.setGravity(Gravity.CENTER);
            addRow(mutedLabel).setMargins(spacing, spacing, spacing, spacing);
            // This runs in the constructor, so each FeesView that createView builds counts as one
            // screen view.
            FeesScreen.this.getSessionController().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.FEES_CHARGES, FeesScreen.this.entryPoint);
        }
    }
}

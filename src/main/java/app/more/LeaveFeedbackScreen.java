/*
 * Success screen tied to the LEAVE_FEEDBACK_SUCCESS analytics event. Its view is a SuccessPage
 * under the leave_feedback path, and building that page reports the screen and its name to the
 * analytics tracker.
 */
package app.more;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

public final class LeaveFeedbackScreen extends SuccessController implements ProductSource {

    @Override public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.LEAVE_FEEDBACK_SUCCESS;
    }

    @Override public final void goBack() {
        setResult(true);
    }

    @Override public final Selectable<SessionViewFactory> createView(SessionViewFactory activityContext) {
        return new LeaveFeedbackLoader(activityContext.withPath("leave_feedback"));
    }

    public final class LeaveFeedbackLoader extends SuccessPage {
        public LeaveFeedbackLoader(SessionViewFactory activityContext) {
            super(activityContext);
            // Tracking runs in the page constructor, so each createView call logs one screen view.
            LeaveFeedbackScreen.this.getController().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.LEAVE_FEEDBACK_SUCCESS, LeaveFeedbackScreen.this.screenName);
        }
    }
}

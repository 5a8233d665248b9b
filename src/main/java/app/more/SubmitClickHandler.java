/*
 * Load observer for the feedback submission. When the request succeeds, it shows a
 * FeedbackSentDialog, and the dialog's result goes to FeedbackSuccessHandler, which finishes the
 * feedback screen with TRUE.
 */
package app.more;

import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;
import app.cache.ResultHolder;

public final class SubmitClickHandler extends ChildControllers.LoadObserver {

    public final FeedbackScreen screen;

    public SubmitClickHandler(FeedbackScreen feedbackScreen, ChildControllers me, ResultHolder resultHolder) {
        this.screen = feedbackScreen;
        me.super(resultHolder);
    }

    @Override
    public final void onSuccess(Object obj) {
        EmptyResponse response = (EmptyResponse) obj;
        FeedbackScreen feedbackScreen = this.screen;
        new FeedbackSentDialog(feedbackScreen.getSessionController()).show(new FeedbackSuccessHandler(feedbackScreen));
    }
}

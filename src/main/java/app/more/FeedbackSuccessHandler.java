/*
 * Result callback that closes the feedback screen with TRUE once the result arrives.
 */
package app.more;

import navigation.ResultCallback;

import java.io.Serializable;

public final class FeedbackSuccessHandler extends ResultCallback {

    public final FeedbackScreen screen;

    public FeedbackSuccessHandler(FeedbackScreen feedbackScreen) {
        this.screen = feedbackScreen;
    }

    @Override
    public final void onResult(Serializable serializable) {
        // The payload must be a Boolean or null, or this cast throws ClassCastException.
        Boolean result = (Boolean) serializable;
        this.screen.finish(Boolean.TRUE);
    }
}

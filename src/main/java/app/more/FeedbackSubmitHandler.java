/*
 * Subscription that waits for the result of a feedback topic load. It acts on the first non-null
 * result: it unbinds itself, and if the load succeeded it copies the topic into the screen's topic
 * field.
 */
package app.more;

import com.evnorix.nedbank.roa.ws.model.more.feedback.FeedbackTopic;
import ui.controllers.ChildControllers;
import app.cache.LoadResult;
import app.observable.PersistentValue;
import app.observable.EventValue;

public final class FeedbackSubmitHandler extends ChildControllers.Subscription<LoadResult<FeedbackTopic>> {

    public final FeedbackScreen screen;

    public FeedbackSubmitHandler(FeedbackScreen feedbackScreen, ChildControllers me, PersistentValue persistentValue) {
        this.screen = feedbackScreen;
        me.super(persistentValue);
    }

    @Override
    public final void onChanged(EventValue<LoadResult<FeedbackTopic>> eventValue) {
        if (eventValue != null && eventValue.getValue() != null) {
            // Unbinding comes before the success check, so a failed load also ends the
            // subscription and leaves the topic field unchanged.
            unbind();
            if (eventValue.getValue().isSuccessful()) {
                this.screen.topicField.inputProperty.setValue(eventValue.getValue().data);
            }
        }
    }
}

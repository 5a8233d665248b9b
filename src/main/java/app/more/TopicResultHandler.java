/*
 * Value callback, tied to a lifecycle binding, that watches the selected feedback topic. For each
 * non-null topic, it writes the topic's localized text, made with the view's factory, into the
 * screen's form.
 */
package app.more;

import com.evnorix.nedbank.roa.ws.model.more.feedback.FeedbackTopic;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.binding.ObservableProperty;
import app.observable.EventValue;
import app.observable.Observables;

public final class TopicResultHandler extends Observables.ValueCallback<FeedbackTopic> {

    public final FeedbackView view;

    public TopicResultHandler(FeedbackView feedbackView, LifecycleBinding lifecycleBinding, ObservableProperty observableProperty) {
        this.view = feedbackView;
        lifecycleBinding.super(observableProperty);
    }

    @Override
    public final void onChanged(EventValue<FeedbackTopic> eventValue) {
        // A null value leaves the form's topic as it was.
        if (eventValue.getValue() != null) {
            FeedbackView feedbackView = this.view;
            feedbackView.screen.form.setTopic(eventValue.getValue().toLocalizedString(feedbackView.factory));
        }
    }
}

/*
 * Holds the state of the leave-feedback form. A FeedbackForm seeded with the client's phone
 * number, email and entry point is wrapped in a BeanBinding, whose "topicCode" property is bound
 * to an identity binding and whose "comment" property is bound to a text binding. Both bindings
 * are passed to the submitter's require. createView scopes resources to "leave_feedback.form" and
 * gives this screen to FeedbackView.
 */
package app.more;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.more.feedback.FeedbackTopic;
import com.evnorix.zendroid.views.Selectable;

import app.analytics.AnalyticsTracker;
import app.binding.BeanBinding;
import app.binding.IdentityBinding;
import app.binding.TextBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import binding.BindingGroup;
import feedback.FeedbackForm;
import numberinput.InputConfig;
import numberinput.InputConfigurer;

public final class FeedbackScreen extends SimpleController implements ProductSource {
    public final TextBinding commentField;
    /**
     * Field initializers run after super(controller) returns and before the constructor body, so
     * getSessionController() and entryPoint can already be read here.
     */
    public final FeedbackForm form = new FeedbackForm(getSessionController().getClientInfo().getPhoneNumber(), getSessionController().getClientInfo().getEmail(), this.entryPoint);
    public final BeanBinding<FeedbackForm> formController = new BeanBinding<>(getSessionController(), this.form);
    public final BindingGroup.BindingSubmitter submitAction = new BindingGroup.BindingSubmitter(this.children);
    public final IdentityBinding topicField;

    public FeedbackScreen(SessionController controller) {
        super(controller);
        IdentityBinding<FeedbackTopic> identityBinding = new IdentityBinding<>();
        this.formController.bind("topicCode", identityBinding);
        this.topicField = identityBinding;
        TextBinding textBinding = new TextBinding() {
            @Override
            public final InputConfigurer getValueType() {
                InputConfig inputConfig = new InputConfig(655361);
                // Caps the comment text at 500 characters.
                inputConfig.addMaxLength(500);
                return inputConfig;
            }
        };
        this.formController.bind("comment", textBinding);
        this.commentField = textBinding;
        // Registers the topic binding and the comment binding with the submitter through require,
        // in that order.
        this.submitAction.require(identityBinding, textBinding);
    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        SessionViewFactory sessionViewFactory = (SessionViewFactory) activityContext;
        return new FeedbackView(this, (SessionViewFactory) sessionViewFactory.child("leave_feedback.form"), this);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.LEAVE_FEEDBACK;
    }

    @Override
    public final int getStage() {
        return 2;
    }
}

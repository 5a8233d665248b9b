/*
 * Drives the change-password step of activation. Three password bindings (current, new and
 * confirm) are registered in one BindingGroup and tracked by a BindingSubmitter, whose valid flag
 * enables the confirm button. The view lays the inputs out in a FormLayout under a message, places
 * the button below a spacer, and logs the screen to analytics when it is built. The
 * ActivationState is kept as given, and ActivationStepHandler later hands that same object to
 * OtpController.
 */
package app.activation;

import activation.ActivationState;

import app.analytics.AnalyticsTracker;
import binding.BindingGroup;
import app.binding.TextBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.resources2.LocalizationManager;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.InputView;
import com.evnorix.nedbanklib.views.FormLayout;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.MessageView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewWidget;
import com.evnorix.zendroid.views.ZenButton;

import numberinput.InputConfig;
import numberinput.InputConfigurer;

import ui.controllers.ScreenTraits;

import java.io.Serializable;

public final class ChangePasswordController extends SimpleController implements ProductSource
{
    public final ConfirmFieldCallback confirmField;
    public final PasswordFieldCallback newField;
    public final PasswordFieldCallback currentField;
    public final BindingGroup.BindingSubmitter binderHolder;
    public final BindingGroup binder;
    /**
     * This is the shared activation state from the caller, held by reference and passed on to the
     * OTP step.
     */
    public final ActivationState activation;

    public ChangePasswordController(final SessionController sessionController, final ActivationState activation) {
        super(sessionController);
        this.activation = activation;
        // The group is built with the session from the superclass, so super(sessionController)
        // must run first.
        this.binder = new BindingGroup(super.getSession());
        this.binderHolder = new BindingGroup.BindingSubmitter(super.children);
        final PasswordFieldCallback currentField = new PasswordFieldCallback();
        this.binder.add(currentField);
        this.currentField = currentField;
        final PasswordFieldCallback newField = new PasswordFieldCallback();
        this.binder.add(newField);
        this.newField = newField;
        // newField must be assigned before this line, because ConfirmFieldCallback reads
        // outer.newField in its constructor to build its comparison rule; swapping the order would
        // give the rule a null field.
        final ConfirmFieldCallback confirmField = new ConfirmFieldCallback(this);
        this.binder.add(confirmField);
        this.confirmField = confirmField;
        // Only the fields passed here feed the submitter's valid flag, which the view binds to the
        // confirm button.
        this.binderHolder.track(this.currentField, this.newField, this.confirmField);
    }

    @Override
    public final int getStage() {
        return 5;
    }

    @Override
    public final Selectable createView(final ActivityContext activityContext) {
        // The view is built on the "activation.update_password" child factory, so the text keys it
        // uses, such as "current" and "confirm_button", are looked up from that child.
        return new ChangePasswordView((SessionViewFactory)((SessionViewFactory)activityContext).child("activation.update_password"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACTIVATION_CHANGE_PASSWORD;
    }

    /**
     * Base binding for the three password inputs. getValueType returns a new InputConfig built
     * from a fixed flag value on each call. The class is left non-final, and ConfirmFieldCallback
     * extends it.
     */
    public class PasswordFieldCallback extends TextBinding
    {
        @Override
        public final InputConfigurer getValueType() {
            return new InputConfig(524417);
        }
    }

    public final class ChangePasswordView extends NavigationHeaderView<Serializable> implements ScreenTraits.Blocking
    {
        public ChangePasswordView(final SessionViewFactory sessionViewFactory) {
            super(sessionViewFactory, ChangePasswordController.this);
            final VerticalLayoutBuilder verticalLayoutBuilder = new VerticalLayoutBuilder(sessionViewFactory);
            final FormLayout formLayout = new FormLayout(sessionViewFactory);
            // One padding value from "content.padding" is reused for the form spacing, the message
            // padding, the gaps between inputs and the button margins.
            final int t = ((LocalizationManager)sessionViewFactory.resources).getDimensionPixelSize("content.padding");
            formLayout.setSpacing(t, t);
            verticalLayoutBuilder.add(formLayout).width = -1;
            // The message uses the "body" child factory, while the inputs and the button use the
            // outer factory.
            final SessionViewFactory sessionViewFactory2 = (SessionViewFactory)sessionViewFactory.child("body");
            final MessageView messageView = new MessageView(sessionViewFactory2);
            messageView.setMessage("message", new String[0]);
            messageView.textView.setPadding(t, t, t, t);
            this.addBody(messageView).width = -1;
            final InputView currentInput = new InputView(sessionViewFactory, "current");
            currentInput.setHintKey("current_hint");
            currentInput.bind(currentField);
            formLayout.add(currentInput).bottomMargin = t;

            final InputView newInput = new InputView(sessionViewFactory, "new");
            newInput.setHintKey("new_hint");
            newInput.bind(newField);
            formLayout.add(newInput).bottomMargin = t;

            final InputView confirmInput = new InputView(sessionViewFactory, "confirm");
            confirmInput.setHintKey("confirm_hint");
            confirmInput.bind(confirmField);
            formLayout.add(confirmInput);
            this.addView(verticalLayoutBuilder);

            // An empty widget with weight 1 sits between the form and the confirm button.
            this.addView(new ViewWidget(sessionViewFactory)).weight = 1.0f;
            final LocalizedTextView localizedTextView = new LocalizedTextView(sessionViewFactory);
            // The button's enabled state follows the submitter's valid flag set up in the
            // constructor.
            localizedTextView.bindEnabled(ChangePasswordController.this.binderHolder.valid);
            localizedTextView.setTextKey("confirm_button");
            final ZenButton confirmButton = ((ZenButton)localizedTextView).withClickListener(new com.google.android.material.search.a_2(4, this));
            final LinearWidget.LinearWidgetParams linearWidgetParams = this.addView(confirmButton);
            linearWidgetParams.width = -1;
            linearWidgetParams.setMargins(t, t, t, t);

            // The screen is logged each time the view is constructed, not when the controller is
            // created, so rebuilding the view logs it again.
            ChangePasswordController.this.getSession().analytics().trackScreen(AnalyticsTracker.Screen.ACTIVATION_CHANGE_PASSWORD, ChangePasswordController.this.flowId);
        }

        @Override
        public final boolean isBlocking() {
            return true;
        }
    }
}

/*
 * Base dialog for entering a one-time code, returning a ControllerResult<String>. The constructor
 * tracks one 6-character OtpTimerListener binding, whose valid flag enables the continue button,
 * and schedules timeoutHandler to run after 60 seconds. finish removes that scheduled run, and
 * OtpRequestCallback reposts it after a resend, so the handler instance and timeoutMillis are
 * shared state. Subclasses supply requestOtp and submitOtp.
 */
package app.activation;

import androidx.activity.i_2;

import binding.BindingGroup;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.s_2;
import com.evnorix.nedbank.roa.views.InputView;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.MessageView;
import com.evnorix.nedbanklib.views.SecondaryButton;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ViewWidget;
import com.evnorix.zendroid.views.ZenButton;

import com.evnorix.zendroid.views.ViewUtils;
import app.util.MainThread;

import ui.controllers.ControllerResult;

public abstract class OtpFormController extends DialogController<ControllerResult<String>> implements ProductSource
{
    /**
     * Tracks only otpListener; its valid flag drives the continue button.
     */
    public final BindingGroup.BindingSubmitter binder;
    public final OtpTimerListener otpListener;
    /**
     * The delay used when the timeout is reposted after a resend.
     */
    public final long timeoutMillis;
    /**
     * The same instance is posted, removed on finish and reposted on resend; using a different
     * instance would leave earlier posts uncancelled.
     */
    public final i_2 timeoutHandler;

    public OtpFormController(final SessionController sessionController) {
        super(sessionController);
        this.timeoutHandler = new i_2(17, this);
        // A local group holds the binding; only the submitter is kept in a field.
        final BindingGroup binderRegistry = new BindingGroup(sessionController);
        this.binder = new BindingGroup.BindingSubmitter(super.children);
        final OtpTimerListener otpListener = new OtpTimerListener((OtpController)this);
        binderRegistry.add(otpListener);
        this.otpListener = otpListener;
        this.binder.track(this.otpListener);
        this.context.getClass();
        // The delay passed here is 60000 milliseconds, which matches timeoutMillis. The two
        // values must be kept in sync.
        MainThread.postDelayed(this.timeoutHandler, 60000L);
        this.timeoutMillis = 60000L;
    }

    public abstract void requestOtp();

    public abstract void submitOtp(final String p0);

    @Override
    public DialogScreen createView(final SessionViewFactory sessionViewFactory) {
        // Subclasses may override this; OtpController passes in an "activation" child, so this
        // view's keys come from that child and then from "otp".
        return new OtpFormView((SessionViewFactory)sessionViewFactory.child("otp"));
    }

    @Override
    public final void finish(final ControllerResult<String> result) {
        // The result is delivered first, then the pending timeout is removed so it cannot run
        // after the dialog has finished.
        super.finish(result);
        MainThread.removeCallbacks(this.timeoutHandler);
    }

    public final class OtpFormView extends DialogScreen
    {
        @Override
        public final void onRetry() {
        }

        public OtpFormView(final SessionViewFactory sessionViewFactory) {
            super(sessionViewFactory);
            final LayoutBuilder h = androidx.activity.e_2.h(this.context, this.context);
            final int padding = this.getPadding();
            // The resend button's margins use "button_divider", not the dialog padding.
            final int t = this.context.resources.dimension("button_divider");
            this.setContent(h);
            final SessionViewFactory sessionViewFactory2 = (SessionViewFactory)this.context.child("body");
            final MessageView messageView = new MessageView(sessionViewFactory2);
            messageView.setMessage("message", new String[0]);
            // With a padding of 16, the four margin values passed are 16, 0, 16 and 32.
            this.addBody(messageView).setRelativeMargins(padding, 0, padding, padding * 2);
            final InputView otpInput = new InputView(this.context, "otp");
            otpInput.setHintKey("otp_hint");
            otpInput.bind(OtpFormController.this.otpListener);
            final LinearWidget.LinearWidgetParams linearWidgetParams = (LinearWidget.LinearWidgetParams)h.add(otpInput);
            linearWidgetParams.setMargins(padding, padding, padding, padding);
            linearWidgetParams.width = -1;
            ((LinearWidget.LinearWidgetParams)h.add(new ViewWidget(this.context))).weight = 1.0f;
            final SecondaryButton secondaryButton = new SecondaryButton(this.context);
            secondaryButton.setLabelKey("resend_button");
            secondaryButton.withClickListener(new com.google.android.material.search.a_2(3, this));

            final LinearWidget.LinearWidgetParams setMargins = (LinearWidget.LinearWidgetParams)h.add(secondaryButton);
            setMargins.setMargins(t, t, t, t);
            setMargins.width = -1;

            final LocalizedTextView localizedTextView = androidx.activity.e_2.f(this.context, this.context);
            localizedTextView.bindEnabled(OtpFormController.this.binder.valid);
            localizedTextView.setTextKey("continue_button");
            final ZenButton continueButton = ((ZenButton)localizedTextView).withClickListener(new s_2(5, this));

            final LinearWidget.LinearWidgetParams linearWidgetParams2 = (LinearWidget.LinearWidgetParams)h.add(continueButton);
            linearWidgetParams2.setRelativeMargins(padding, 0, padding, padding);
            linearWidgetParams2.width = -1;
        }

        @Override
        public final void onDetach() {
            // The keyboard is hidden before the superclass detach logic runs.
            ViewUtils.hideKeyboard(this.view);
            super.onDetach();
        }
    }
}

/*
 * Generic form controller for confirming a one-time code against an OtpVerification bean. The
 * constructor registers one single-line text binding, capped at 6 characters, under the key "otp"
 * in the form's field group, and validateFields checks only that binding. The form view shows an
 * input bound to it and a resend button. What happens after confirmation is left to subclasses
 * through onConfirmed.
 */
package app.activation;

import androidx.annotation.NonNull;

import app.binding.Binding;
import app.binding.FieldGroup;
import app.binding.TextBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.form.FormController;
import com.evnorix.nedbank.roa.views.InputView;
import com.evnorix.nedbanklib.views.SecondaryButton;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenAbstractView;

import numberinput.InputConfig;
import numberinput.InputConfigurer;

import payment.model.OtpVerification;

public abstract class OtpConfirmController<OTPBEAN extends OtpVerification> extends FormController<OTPBEAN>
{
    public final TextBinding otpListener;

    public OtpConfirmController(final SessionController sessionController, final OTPBEAN otpbean) {
        super(sessionController, otpbean);
        // The superclass constructor must have set fieldGroup before this read.
        final FieldGroup fields = super.fieldGroup;
        final String s = "otp";
        // getValueType builds a new config on each call, with the value capped at 6 characters.
        final TextBinding textBinding = new TextBinding() {
            @Override
            public final InputConfigurer getValueType() {
                final InputConfig config = InputConfig.createSingleLine();
                config.addMaxLength(6);
                return config;
            }
        };
        // The binding is stored under "otp", the same string the view passes to its InputView.
        fields.put(s, textBinding);
        this.otpListener = textBinding;
    }

    @Override
    public final void validateFields() {
        // Any other fields in the group are not validated here.
        formValidator.validate(new Binding[] { this.otpListener });
    }

    public abstract void onConfirmed();

    @Override
    public final ViewProvider<SessionViewFactory> createFormView(final SessionViewFactory sessionViewFactory) {
        // The view works inside the "otp_confirmation" child of the given factory.
        return new OtpConfirmationView((SessionViewFactory)sessionViewFactory.child("otp_confirmation"));
    }

    public final class OtpConfirmationView extends ZenAbstractView<SessionViewFactory>
    {
        public OtpConfirmationView(@NonNull final SessionViewFactory sessionViewFactory) {
            super(sessionViewFactory, OtpConfirmController.this);
            // The padding dimension is read once and used as the gap above the resend button.
            final int t = context.resources.dimension("content.padding");
            final VerticalLayoutBuilder verticalLayoutBuilder = new VerticalLayoutBuilder(sessionViewFactory);
            ((ZenAbstractView.ZenLayoutParams)add(verticalLayoutBuilder)).width = -1;
            final InputView otpInput = new InputView(sessionViewFactory, "otp");
            otpInput.setHintKey("otp_hint");
            otpInput.bind(OtpConfirmController.this.otpListener);
            ((LinearWidget.LinearWidgetParams)verticalLayoutBuilder.add(otpInput)).width = -1;
            final SecondaryButton secondaryButton = new SecondaryButton(sessionViewFactory);
            secondaryButton.setLabelKey("resend_button");
            secondaryButton.withClickListener(new com.google.android.material.textfield.c_2(9, this));
            final LinearWidget.LinearWidgetParams linearWidgetParams = (LinearWidget.LinearWidgetParams)verticalLayoutBuilder.add(secondaryButton);
            linearWidgetParams.topMargin = t;
            linearWidgetParams.width = -1;
        }
    }
}

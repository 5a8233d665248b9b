/*
 * Profile step of activation, where the user enters a number and a password, plus a phone number
 * when the gateway is not production. The constructor registers the number, password and phone
 * bindings with a validation group. Only number and password are bound to formBinder, whose valid
 * property enables the confirm button. profileState carries the activation state onward, and
 * ScreenNavigationCallback later updates it with the server response and picks the next
 * controller.
 */
package app.activation;

import android.text.InputType;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.InputView;
import com.evnorix.nedbank.roa.views.PasswordFieldView;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget.LinearWidgetParams;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ViewWidget;
import com.evnorix.zendroid.views.ZenButton;

import java.io.Serializable;

import binding.BindingGroup;
import app.binding.TextBinding;
import app.analytics.AnalyticsTracker;
import app.context.ActivityContext;
import numberinput.InputConfig;
import numberinput.InputConfigurer;
import app.util.Logger;
import app.config.SessionController;
import app.config.SessionViewFactory;
import activation.ActivationState;
import ui.ViewBinding;

public final class ProfileController extends SimpleController implements ProductSource {

    public final BindingGroup.BindingSubmitter formBinder;
    public final PasswordInputFilter passwordFilter;
    public final NumberInputFilter numberFilter;
    public final TextBinding phoneFilter;
    /**
     * This is the activation state from the previous step. ScreenNavigationCallback updates it and
     * passes it to the next controller.
     */
    public final ActivationState profileState;

    public ProfileController(SessionController context, ActivationState state) {
        super(context);
        Logger.register(ProfileController.class);
        this.profileState = state;

        BindingGroup validators = new BindingGroup(getContext());
        this.formBinder = new BindingGroup.BindingSubmitter(children);

        NumberInputFilter numericFilter = new NumberInputFilter();
        validators.add(numericFilter);
        this.numberFilter = numericFilter;

        PasswordInputFilter passwordFilter = new PasswordInputFilter();
        validators.add(passwordFilter);
        this.passwordFilter = passwordFilter;

        // The phone binding uses the platform phone input class and is an anonymous subclass
        // rather than a named filter.
        TextBinding phoneFilter = new TextBinding() {
            @Override
            public final InputConfigurer getValueType() {
                return new InputConfig(InputType.TYPE_CLASS_PHONE);
            }
        };
        validators.add(phoneFilter);
        this.phoneFilter = phoneFilter;

        // The phone binding is left out of formBinder, so it never affects the confirm button.
        this.formBinder.bind(this.numberFilter, this.passwordFilter);
    }

    public final class ProfileView extends NavigationHeaderView<Serializable> implements ViewBinding.ViewBinder {

        public ProfileView(SessionViewFactory d) {
            super(d, ProfileController.this);

            // This one padding value drives every margin on the page.
            int margin = getPadding();

            SessionViewFactory bodySession = (SessionViewFactory) d.child("body");
            StyledTextBuilder message = new StyledTextBuilder(bodySession);
            message.setMessageKey("message", new String[0]);
            // The message has no top inset and a doubled bottom, e.g. a padding of 16 gives left
            // 16, top 0, right 16 and bottom 32.
            message.setInsets(margin, 0, margin, margin * 2);
            addView(message);

            // number
            InputView numberField = new InputView(d, "number");
            numberField.setHintKey("number_hint");
            numberField.bind(numberFilter);
            // The number field gets the full margin on every side.
            addField(numberField).setMargins(
                                             margin,
                                             margin,
                                             margin,
                                             margin);

            // password
            PasswordFieldView passwordField = new PasswordFieldView(d, "password");
            passwordField.input.setPlaceholderKey("password_hint");
            passwordField.bindInput(passwordFilter);
            LinearWidgetParams pwParam = addField(passwordField);
            pwParam.setMargins(margin, margin, margin, margin);

            // Set PW box margin top to 0 since this is preceded by the number box
            pwParam.topMargin = 0;

            // possible phone number field
            if(!"PROD".equalsIgnoreCase(ProfileController.this.getContext().profileStore.state.getValue().getGateway().environment)) {
                // The phone field is added only when the gateway environment is not "PROD" in any
                // letter case. For example, "prod" hides it, while "test" or a null environment
                // shows it.
                InputView profileView = new InputView(d, "phone");
                profileView.bind(phoneFilter);

                LinearWidgetParams phoneParam = addField(profileView);
                phoneParam.setMargins(margin, margin, margin, margin);

                // Set phone box margin top to 0 since this is preceded by the password box
                phoneParam.topMargin = 0;
            }


            // filler to push continue button to bottom of scrollview
            ViewWidget emptyWidget = new ViewWidget(context);
            addField(emptyWidget).weight = 1;

            LocalizedTextView next = new LocalizedTextView(d);
            // The button's enabled state follows formBinder.valid, which covers only the number
            // and password bindings.
            next.bindEnabled(formBinder.valid);
            next.setTextKey("confirm_button");

            LinearWidgetParams b = addField(((ZenButton) next).withClickListener(new com.google.android.material.search.a_2(5, this)));
            b.width = -1;

            b.setMargins(margin, margin, margin, margin);

            ProfileController.this.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.ACTIVATION_PROFILE, ProfileController.this.screenName);
        }

        @Override
        public final boolean isScrollable() {
            return true;
        }
    }

    public final class PasswordInputFilter extends TextBinding {

        @Override
        public final InputConfigurer getValueType() {
            // text password input without suggestions
            return new InputConfig(524417);
        }

    }

    /**
     * The number binding requests the platform number input class, so the keyboard is numeric.
     */
    public final class NumberInputFilter extends TextBinding {

        @Override
        public final InputConfigurer getValueType() {
            return new InputConfig(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return  AnalyticsTracker.Screen.ACTIVATION_PROFILE;
    }

    @Override
    public final Selectable createView(ActivityContext d) {
        // The view is built under the "activation.profile" child factory; the double cast assumes
        // a SessionViewFactory is passed in.
        return new ProfileView((SessionViewFactory) ((SessionViewFactory) d).child("activation.profile"));
    }

    @Override
    public final int getStage() {
        return 5;
    }

}

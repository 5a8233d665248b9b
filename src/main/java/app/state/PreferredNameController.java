/*
 * Lets the user edit the welcome name stored in the client profile. A single-line text binding of
 * at most 30 characters is tied to the model's "welcomeName" property and carries the
 * "device_name_required" validator. The binding is added to a BindingSubmitter whose binder is
 * bound to the update button. The field starts with the profile's current welcome name.
 * PreferredNameView lays out the input and the button and records a screen event each time it is
 * built.
 */
package app.state;

import android.view.ViewGroup;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.ActionClickListener;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.TextInputField;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import app.analytics.AnalyticsTracker;
import app.binding.BeanBinding;
import app.binding.Binding;
import binding.BindingGroup;
import app.binding.PlainTextBinding;
import app.binding.ValueBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.controller.BaseScreenView;
import numberinput.InputConfig;
import numberinput.InputConfigurer;
import app.profile.PreferredNameModel;
import app.binding.TextValue;

public final class PreferredNameController extends SimpleController implements ProductSource {

    /**
     * The model that beanBinding reads and writes; each controller creates its own instance.
     */
    public final PreferredNameModel model = new PreferredNameModel();
    public final BeanBinding beanBinding;
    public final Binding<String, TextValue> nameBinding;
    public final BindingGroup.BindingSubmitter formBinder;

    public PreferredNameController(SessionController context) {
        super(context);
        beanBinding = new BeanBinding<>(context, model);

        nameBinding = new PlainTextBinding() {
            @Override
            public final InputConfigurer getValueType() {
                InputConfig inputConfig = InputConfig.createSingleLine();
                // Input is limited to 30 characters on a single line.
                inputConfig.addMaxLength(30);
                return inputConfig;
            }
        };
        // Connects the binding to the model's "welcomeName" property through beanBinding.
        beanBinding.bindText("welcomeName", nameBinding);
        ((PlainTextBinding) nameBinding).addLabelValidator("device_name_required");
        // Only bindings added to formBinder take part in its submission; here that is the name
        // binding alone.
        formBinder = new BindingGroup.BindingSubmitter(children);
        formBinder.add(nameBinding);

        ((ValueBinding) nameBinding).applyValue(getContext().profileStore.state.getValue().getClientInfo().getWelcomeName());
    }

    @Override
    public final Selectable createView(ActivityContext screen) {
        BaseScreenView factory = (SessionViewFactory) screen;
        // The view gets a factory derived with the "settings.change_preferred_name" path.
        return new PreferredNameView((SessionViewFactory) factory.withPath("settings.change_preferred_name"));
    }

    @Override
    public final int getStage() {
        return 2;
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        // Same screen type as the one recorded when the view is built.
        return AnalyticsTracker.Screen.CHANGE_PREFERRED_NAME;
    }

    public final class PreferredNameView extends NavigationHeaderView<Serializable> {

        public PreferredNameView(SessionViewFactory viewFactory) {
            super(viewFactory, PreferredNameController.this);

            TextInputField devicePinSegment = new TextInputField(viewFactory, "device_name_label");
            devicePinSegment.setHint("device_name_hint");
            // The field shows and edits nameBinding's text.
            devicePinSegment.bindText(nameBinding);
            ViewGroup.MarginLayoutParams nameLayoutParams = marginParamsOf(devicePinSegment);
            int margins = contentMargins();
            nameLayoutParams.setMargins(margins, margins, margins, margins);
            SessionViewFactory factory = this.context;
            LocalizedTextView updateButton = androidx.activity.e_2.f(factory, factory);
            // The button is bound to the same submitter binder that holds nameBinding.
            updateButton.bindTo(formBinder.binder);
            updateButton.setFormattedText("update_button");
            // Clicks go to an ActionClickListener built with this view and the code 21.
            ViewGroup.MarginLayoutParams updateButtonLayoutParams = linearParamsOf(((ZenView) updateButton).setAction(new ActionClickListener(this, 21)));
            int buttonMargins = contentMargins();
            updateButtonLayoutParams.setMargins(buttonMargins, buttonMargins, buttonMargins, buttonMargins);
            // The screen is recorded each time the view is built, together with the controller's
            // screen name.
            PreferredNameController.this.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.CHANGE_PREFERRED_NAME, PreferredNameController.this.screenName);
        }

    }
}

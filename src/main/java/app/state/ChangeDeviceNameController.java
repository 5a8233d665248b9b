/*
 * Edits the display name of one device. The constructor creates an UpdateDeviceRequest for the
 * device and links its "deviceName" property to a single-line plain-text input limited to 30
 * characters. It adds a required-label validator, puts the binding in a submitter group and
 * prefills the device's current name. createView builds the inner view under the
 * "settings.change_device_name" path. That view shows the text field in a padded column, with a
 * full-width save button whose enabled state follows the group's validity and whose click goes to
 * ActionClickListener with code 19.
 */
package app.state;

import android.widget.LinearLayout;

import app.analytics.AnalyticsTracker;
import app.binding.BeanBinding;
import app.binding.Binding;
import app.binding.PlainTextBinding;
import app.binding.TextBinding;
import binding.BindingGroup;
import app.binding.ValueBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.devicemanagement.UpdateDeviceRequest;
import app.devices.DeviceInfo;
import app.binding.BufferValue;
import numberinput.InputConfig;
import numberinput.InputConfigurer;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.ActionClickListener;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.TextInputField;
import com.evnorix.zendroid.views.ZenButton;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.io.Serializable;

/**
 * Controller that displays the change device name screen
 */
public final class ChangeDeviceNameController extends SimpleController implements ProductSource {

    /**
     * Request object whose deviceName property the form edits; created with this screen's name and
     * the device's id.
     */
    public final UpdateDeviceRequest model;

    /**
     * Bean binding over model, through which the name input reaches model's deviceName.
     */
    public final BeanBinding form;

    /**
     * The name input binding, kept so the inner view can bind its text field to it.
     */
    public final Binding<String, BufferValue> nameField;

    /**
     * Groups the name binding; its validState decides whether the save button is enabled.
     */
    public final BindingGroup.BindingSubmitter nameBinding;

    public ChangeDeviceNameController(final SessionController session, final DeviceInfo device) {
        super(session);
        this.model = new UpdateDeviceRequest(screenName, device.getDeviceId());
        this.form = new BeanBinding<>(session, model);
        // Anonymous PlainTextBinding that overrides only the input configuration.
        final TextBinding nameInput = new PlainTextBinding() {

            @Override
            public final InputConfigurer getValueType() {
                // A new single-line config is built on each call, with a 30-character limit for
                // the typed name.
                InputConfig config = InputConfig.createSingleLine();
                config.addMaxLength(30);
                return config;
            }
        };
        // Links the input to model's "deviceName" property.
        form.bindProperty("deviceName", nameInput);
        // Validator keyed by "device_name_required"; its outcome feeds the submitter group's valid
        // state.
        nameInput.addLabelValidator("device_name_required");
        this.nameField = nameInput;
        // The submitter is built over this controller's children, and the name binding is its only
        // member here.
        nameBinding = new BindingGroup.BindingSubmitter(children);
        // The binding joins the group before the device's current name is applied to it, so the
        // starting text is applied to a binding the group already holds.
        nameBinding.add(nameField);
        ((ValueBinding) nameField).applyValue(device.getDeviceName());
    }

    @Override
    public final int getStage() {
        // Same stage value as the set-primary-device screen.
        return 5;
    }

    @Override
    public final Selectable createView(final ActivityContext context) {
        // The ActivityContext must be a SessionViewFactory, or the cast throws ClassCastException.
        final SessionViewFactory builder = (SessionViewFactory) context;
        return new ChangeDeviceNameView(builder.withPath("settings.change_device_name"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.CHANGE_DEVICE_NAME;
    }

    /**
     * View with the device name input
     */
    public final class ChangeDeviceNameView extends NavigationHeaderView<Serializable> implements NavigationHeaderView.Listener {

        /**
         * Construct a new ChangeDeviceNameView
         *
         * @param builder the view builder for controller
         */
        public ChangeDeviceNameView(final SessionViewFactory builder) {
            super(builder, ChangeDeviceNameController.this);

            VerticalLayoutBuilder vertical = new VerticalLayoutBuilder(builder);
            // The same padding goes on all four sides of the column and is also used for the save
            // button's margins.
            int padding = getPadding();
            vertical.view.setPadding(padding, padding, padding, padding);
            // The column fills the content area in both directions.
            LinearLayout.LayoutParams params = setContentLayout(vertical);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;

            TextInputField nameInput = new TextInputField(builder, "device_name_label");
            nameInput.setHint("device_name_hint");
            // Shares the controller's nameField, so typed text reaches the model's deviceName.
            nameInput.bindText(ChangeDeviceNameController.this.nameField);
            ((LinearWidget.Params) vertical.addView(nameInput)).width = LinearLayout.LayoutParams.MATCH_PARENT;

            SessionViewFactory factory = this.viewContext;
            ZenButton saveButton = androidx.activity.e_2.f(factory, factory);
            // Save is enabled only while the name group's validState holds, so an input failing
            // its validator cannot be submitted.
            saveButton.bindEnabled(ChangeDeviceNameController.this.nameBinding.validState);
            saveButton.setLabel("button_save");
            // Clicks go to ActionClickListener with this view and action code 19, and the button
            // sits in the bottom area at full width.
            LinearWidget.Params buttonParams = addBottomView(((ZenView) saveButton).withClickListener(new ActionClickListener(this, 19)));
            buttonParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            int margin = getPadding();
            buttonParams.setMargins(margin, margin, margin, margin);

            // Records the screen view with the controller's screen name each time this view is
            // built.
            ChangeDeviceNameController.this.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.CHANGE_DEVICE_NAME, ChangeDeviceNameController.this.screenName);
        }
    }
}

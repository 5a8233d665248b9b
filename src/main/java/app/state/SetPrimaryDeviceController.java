/*
 * Shows a confirmation screen for making a device the primary one. The constructor keeps the
 * device info and builds a SetPrimaryDeviceRequest for its id. createView builds the inner view
 * under the "device_management.set_primary" path. That view places a centred icon, a question
 * containing the device name and a description in a padded column, plus a full-width choose button
 * whose clicks go to a ClickDispatcher with code 23.
 */
package app.state;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.cards.screens.ClickDispatcher;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.devicemanagement.SetPrimaryDeviceRequest;
import app.devices.DeviceInfo;
import app.resources.PrefixedResources;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ZenButton;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.io.Serializable;

/**
 * Controller that displays the set primary device screen
 */
public final class SetPrimaryDeviceController extends SimpleController {

    /**
     * Request for the chosen device, built from the screen name and the device id.
     */
    public final SetPrimaryDeviceRequest model;

    /**
     * The device being offered; its name fills the question text.
     */
    public final DeviceInfo settings;

    public SetPrimaryDeviceController(final SessionController co, final DeviceInfo data) {
        super(co);
        this.settings = data;
        this.model = new SetPrimaryDeviceRequest(screenName, data.getDeviceId());
    }

    @Override
    public final int getStage() {
        // Same stage value as the change-name screen.
        return 5;
    }

    @Override
    public final Selectable createView(final ActivityContext hc) {
        // The context must be a SessionViewFactory, or the cast throws ClassCastException.
        final SessionViewFactory builder = (SessionViewFactory) hc;
        return new SetPrimaryDeviceView(builder.withPath("device_management.set_primary"));
    }

    /**
     * View of the set primary device screen
     */
    public final class SetPrimaryDeviceView extends NavigationHeaderView<Serializable> implements NavigationHeaderView.Listener {

        /** The screen of this view, for its button's click. */
        public final SetPrimaryDeviceController owner = SetPrimaryDeviceController.this;

        /**
         * Construct a new SetPrimaryDeviceView
         *
         * @param builder the view builder for controller
         */
        public SetPrimaryDeviceView(final SessionViewFactory builder) {
            super(builder, SetPrimaryDeviceController.this);
            // One padding value, read from the "content.padding" dimension, sets the column
            // padding and every margin below.
            final int padding = viewContext.resources.getDimensionPixelSize("content.padding");
            toolbar.setVisible(true);
            SessionViewFactory layoutFactory = viewContext;
            VerticalLayoutBuilder vertical = androidx.activity.e_2.h(layoutFactory, layoutFactory);
            vertical.view.setPadding(padding, padding, padding, padding);
            // Centres the children vertically within the full-height column.
            vertical.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams params = addContentLayout(vertical);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;

            LinearWidget.Params layout;
            SessionViewFactory imageFactory = viewContext;
            final ImageWidget logo = new ImageWidget(imageFactory);
            logo.setImage("ic_icostarfull2");
            logo.setScaleTypeValue(ImageView.ScaleType.FIT_XY);
            layout = (LinearWidget.Params) vertical.addView(logo);
            // The bottom margin is twice the padding; for example, padding 16 gives 16 on three
            // sides and 32 below the icon.
            layout.setRelativeMargins(padding, padding, padding, padding * 2);
            // Width and height both come from "chat_avatar_big", so the icon is square, and FIT_XY
            // stretches the image to fill that square.
            layout.height = layout.width = this.viewContext.resources.getDimensionPixelSize("chat_avatar_big");
            layout.setLayoutGravity(Gravity.CENTER_HORIZONTAL);

            SessionViewFactory titleFactory = viewContext;
            final StyledTextBuilder title = androidx.fragment.app.m.g(titleFactory, titleFactory);
            // The "main_question" string has a {{nickname}} placeholder that is replaced by the
            // device name. getDeviceName() must not be null, because String.replace throws
            // NullPointerException for a null replacement.
            final String resource = viewContext.resources.getString("main_question");
            title.setText(resource.replace("{{nickname}}", SetPrimaryDeviceController.this.settings.getDeviceName()));
            title.setTextSizeByName("text_large");
            title.applyGravity(Gravity.CENTER);
            layout = (LinearWidget.Params) vertical.addView(title);
            layout.setMargins(padding, 0, padding, 0);
            layout.setLayoutGravity(Gravity.CENTER_HORIZONTAL);

            SessionViewFactory descFactory = viewContext;
            final StyledTextBuilder desc = androidx.fragment.app.m.g(descFactory, descFactory);
            // Passes no format arguments for the "description" text.
            desc.setFormattedText("description", new String[0]);
            desc.setTextSizeByName("text_small");
            desc.applyGravity(Gravity.CENTER);
            layout = (LinearWidget.Params) vertical.addView(desc);
            layout.setMargins(padding, padding, padding, padding);
            layout.setLayoutGravity(Gravity.CENTER_HORIZONTAL);

            SessionViewFactory buttonFactory = viewContext;
            final ZenButton button = androidx.activity.e_2.f(buttonFactory, buttonFactory);
            // The click handler is a ClickDispatcher built with code 23 and this view.
            ClickDispatcher clickListener = new ClickDispatcher(23, this);
            button.view.setOnClickListener(clickListener);
            button.setTextKey("button_choose");
            // The button sits in the bottom area at full width, with padding on all sides.
            layout = addBottomView(button);
            layout.setMargins(padding, padding, padding, padding);
            layout.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }
}

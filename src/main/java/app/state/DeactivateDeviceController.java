/*
 * Shows a confirmation screen before a device is deactivated. The controller holds the device's
 * UserModel and builds DeactivateDeviceView, which stacks an icon, a question naming the device, a
 * description and a continue button. Clicks on the button go to a ClickDispatcher together with
 * the view. A positive outcome reaches this controller through setResult, which is how
 * BooleanResultCallback, DeviceDeletedCallback and DevicesLoadedCallback finish the flow.
 */
package app.state;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.Serializable;

import app.cards.screens.ClickDispatcher;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.controller.BaseScreenView;
import app.devices.UserModel;
import app.resources2.LocalizationManager;
import ui.controllers.ViewBinder;

public final class DeactivateDeviceController extends SimpleController {

    /**
     * The device being deactivated; its nickname fills the question text.
     */
    public final UserModel user;

    public DeactivateDeviceController(SessionController context, UserModel user) {
        super(context);
        this.user = user;
    }

    @Override
    public final Selectable createView(ActivityContext screen) {
        BaseScreenView factory = (SessionViewFactory) screen;
        // The view gets a factory derived with the "device_management.deactivate" path, and the
        // cast assumes withPath returns a SessionViewFactory.
        return new DeactivateDeviceView((SessionViewFactory) factory.withPath("device_management.deactivate"));
    }

    @Override
    public final int getStage() {
        return 5;
    }

    public final class DeactivateDeviceView extends NavigationHeaderView<Serializable> implements ViewBinder.Bindable {

        /** The screen of this view, for its button's click. */
        public final DeactivateDeviceController owner = DeactivateDeviceController.this;

        public DeactivateDeviceView(SessionViewFactory context) {
            super(context, DeactivateDeviceController.this);
            // One padding dimension is reused for the layout padding and every margin, so changing
            // "content.padding" rescales the whole screen evenly.
            int margin = this.context.session.getDimensionPixelSize("content.padding");
            setFullWidth(true);

            SessionViewFactory factory = this.context;
            VerticalLayoutBuilder listLayout = androidx.activity.e_2.h(factory, factory);
            listLayout.view.setPadding(margin, margin, margin, margin);
            // Content is centred vertically inside a layout that fills the screen in both
            // directions.
            listLayout.setGravityValue(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams listLayoutParams = marginParamsOf(listLayout);
            listLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            listLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            ImageWidget userIcon = new ImageWidget(factory);
            userIcon.setImageByName("ic_iconone");
            userIcon.setScaleTypeValue(ImageView.ScaleType.FIT_XY);
            LinearWidget.LinearWidgetParams iconParams = listLayout.addView(userIcon);
            // The bottom margin is doubled, so a 16px padding leaves 32px between the icon and the
            // question.
            iconParams.applyMargins(margin, margin, margin, margin * 2);
            // Width and height get the same dimension, so the FIT_XY image stays square.
            iconParams.height = iconParams.width = this.context.session.getDimensionPixelSize("chat_avatar_big");
            iconParams.setGravity(Gravity.CENTER_HORIZONTAL);

            StyledTextBuilder title = androidx.fragment.app.m.g(factory, factory);
            // The "{{nickname}}" placeholder is replaced with the device nickname, so "Deactivate
            // {{nickname}}?" with the nickname "Tab" becomes "Deactivate Tab?". A null nickname
            // makes String.replace throw NullPointerException.
            title.setTextValue(((LocalizationManager) factory.session)
                    .getString("main_question").replace("{{nickname}}",
                            user.getNickname()));
            title.setTextSizeByName("text_large");
            title.applyGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            LinearWidget.LinearWidgetParams headerParams = listLayout.addView(title);
            headerParams.setMargins(margin, 0, margin, 0);
            headerParams.setGravity(Gravity.CENTER_HORIZONTAL);

            StyledTextBuilder header = androidx.fragment.app.m.g(factory, factory);
            // The description takes no format arguments, so it is passed an empty array.
            header.setFormattedText("description", new String[0]);
            header.setTextSizeByName("text_small");
            header.applyGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            LinearWidget.LinearWidgetParams paramsH = listLayout.addView(header);
            paramsH.setMargins(margin, margin, margin, margin);
            paramsH.setGravity(Gravity.CENTER_HORIZONTAL);

            LocalizedTextView button = androidx.activity.e_2.f(factory, factory);

            // Clicks are routed through a ClickDispatcher built with the code 22 and this view.
            ClickDispatcher clickDispatcher = new ClickDispatcher(22, this);
            button.view.setOnClickListener(clickDispatcher);
            button.setLocalizedFormat("button_continue");
            LinearWidget.LinearWidgetParams paramsBtn = linearParamsOf(button);
            paramsBtn.setMargins(margin, margin, margin, margin);
            // The button spans the full width and uses the same margins as the description.
            paramsBtn.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}

/*
 * Insurance enquiry screen built entirely in the constructor. A padded layout fills the page and
 * stacks three tappable fields bound to the controller's product, contact-method and contact-time
 * values. A weighted spacer then pushes the confirm button to the bottom. Each field and the
 * button gets a listener built with this view and a small integer. Building the screen also
 * reports it to both trackers.
 */
package app.products;

import android.widget.LinearLayout;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import app.investments.ActionClickListener;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.FormField;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewWidget;

import java.io.Serializable;

public final class InsureFormView extends NavigationHeaderView<Serializable> {
    public final InsureController controller;

    public InsureFormView(
            final InsureController controller,
            SessionViewFactory sessionFactory,
            BaseScreenController childScreen) {
        super(sessionFactory, childScreen);
        this.controller = controller;
        // One padding value serves as the layout's inner padding and as every top margin below, so
        // the spacing stays even.
        final int padding = this.getPadding();
        SessionViewFactory viewFactory = this.context;
        VerticalLayoutBuilder layout = androidx.activity.e_2.h(viewFactory, viewFactory);
        (layout.view).setPadding(padding, padding, padding, padding);

        this.header.setCloseButtonVisible(true);

        LinearLayout.LayoutParams params = this.applyLayout(layout);
        // -1 is Android's MATCH_PARENT, so the layout fills the page in both directions. Without
        // the full height the weighted spacer would have no leftover space to take.
        params.width = -1;
        (params).height = -1;

        FormField productInput = new FormField(this.context, "product_required");
        productInput.setHint("product_required_hint");
        productInput.bindText(controller.productRequired);
        // A tap on the field, not typing, starts the choice. bindText keeps the field's text tied
        // to controller.productRequired.
        productInput.view.setOnClickListener(new ClickListener(this, 0));
        LinearWidget.LinearWidgetParams productParams = (LinearWidget.LinearWidgetParams) layout.addViewFrom(productInput);
        productParams.topMargin = padding;
        productParams.width = -1;

        FormField contactInput = new FormField(this.context, "contact_method");
        contactInput.setHint("contact_method_hint");
        contactInput.bindText(controller.contactMethod);
        // Contact method and contact time use other listener classes, with 3 and 9. The product
        // field and the confirm button share ClickListener, with 0 and 1.
        contactInput.view.setOnClickListener(new ActionClickListener(3, this));
        LinearWidget.LinearWidgetParams contactParams =(LinearWidget.LinearWidgetParams) layout.addViewFrom(contactInput);
        contactParams.topMargin = padding;
        contactParams.width = -1;

        FormField timeInput = new FormField(this.context, "contact_time");
        timeInput.setHint("contact_time_hint");
        timeInput.bindText(controller.contactTime);
        timeInput.view.setOnClickListener(new com.evnorix.nedbank.roa.controllers.form.FormActionListener(this, 9));
        LinearWidget.LinearWidgetParams timeParams = (LinearWidget.LinearWidgetParams) layout.addViewFrom(timeInput);
        timeParams.topMargin = padding;
        timeParams.width = -1;
        LinearWidget.LinearWidgetParams spacerParams =
                (LinearWidget.LinearWidgetParams) layout.addViewFrom(new ViewWidget(this.context));
        // This is the only weighted child, so weight 1 gives it all the remaining height and keeps
        // the confirm button at the bottom.
        spacerParams.weight = 1.0F;

        SessionViewFactory buttonFactory = this.context;
        LocalizedTextView confirmButton = androidx.activity.e_2.f(buttonFactory, buttonFactory);
        confirmButton.setLocalizedFormat("confirm_button");
        confirmButton.setValue(controller.confirmLabel);
        confirmButton.setClickListener(new ClickListener(this, 1));
        LinearWidget.LinearWidgetParams buttonParams =(LinearWidget.LinearWidgetParams) layout.addViewFrom(confirmButton);
        buttonParams.topMargin = padding;
        buttonParams.width = -1;
        // A focusable, clickable layout takes touches that land between the fields.
        layout.view.setFocusable(true);
        layout.setClickable(true);
        // The screen is tracked under the controller's trackingName, and the second tracker logs
        // event 26 with no extra values.
        controller.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.INSURE,
                controller.trackingName);
        controller.getContext().getAppsFlyerTracker().trackEvent(26, null, null);
    }
}

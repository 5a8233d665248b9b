/*
 * Confirmation view for adding a prepaid meter. It logs the add-prepaid confirm screen in
 * analytics as soon as it is built. It then supplies three label/value rows taken from its
 * MeterDetailsBase controller: meter name, meter number and localized supplier. onBind adds
 * nothing to the layout.
 */
package app.ralvetia;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import app.model.Notice;
import com.evnorix.nedbank.roa.controllers.transfer.ConfirmController;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public final class AddPrepaidConfirmSummary extends ConfirmController.ConfirmView {
    public final MeterDetailsBase parent;

    public AddPrepaidConfirmSummary(MeterDetailsBase confirmController, SessionViewFactory d) {
        // The qualified super call makes this view an inner instance of the given controller, so
        // the rows below can read that controller's item and provider.
        confirmController.super(d);
        this.parent = confirmController;
        this.parent.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.ADD_PREPAID_CONFIRM, this.parent.tag);
    }

    @Override
    public final void onBind(SessionViewFactory context, VerticalLayoutBuilder verticalLayoutBuilder) {
    }

    @Override
    public final ArrayList getRows(SessionViewFactory context) {
        // Labels are passed as keys here, not resolved through the session as the detail views do.
        // Copying into a new ArrayList gives a resizable list, unlike the fixed-size Arrays.asList
        // view.
        return new ArrayList(Arrays.asList(new Notice("meter_name_label", this.parent.item.getName()), new Notice("meter_number_label", this.parent.item.getNumber()), new Notice("supplier_label", this.parent.provider.toLocalizedString(context))));
    }
}

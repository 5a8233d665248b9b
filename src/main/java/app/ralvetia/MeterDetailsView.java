/*
 * Detail view for one prepaid meter. The constructor fills the header with the meter's name and
 * number and logs the detail screen in analytics. getDetailRows builds three visible rows (name,
 * number and supplier name), with labels resolved through the session's strings.
 */
package app.ralvetia;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.more.DetailScreenBase;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;

import java.util.Arrays;
import java.util.List;

public final class MeterDetailsView extends DetailScreenBase<PrepaidAccount>.DetailView {
    public final BasePrepaidMeterController parent;

    public MeterDetailsView(BasePrepaidMeterController detailsController, SessionViewFactory d, BaseScreenController h) {
        // The qualified super call binds this view as an inner DetailView of the given controller;
        // h is passed on as the screen controller.
        detailsController.super(d, h);
        this.parent = detailsController;
        // detailsController is a raw type, so item has no static PrepaidAccount type; hence the
        // casts here and in getDetailRows.
        this.titleValue.setValue(((PrepaidAccount) detailsController.item).getName());
        this.subtitleValue.setValue(((PrepaidAccount) detailsController.item).getNumber());
        detailsController.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL, detailsController.tag);
    }

    @Override
    public final List<Notice> getDetailRows() {
        // Rows are collected in a fixed array, so Arrays.asList returns a fixed-size list: callers
        // can replace rows but cannot add or remove them.
        Notice[] rows = new Notice[3];
        Notice nameRow = new Notice(this.context.session.getString("meter_name_label"), ((PrepaidAccount) this.parent.item).getName());
        nameRow.visible = true;
        rows[0] = nameRow;
        Notice numberRow = new Notice(this.context.session.getString("meter_number_label"), ((PrepaidAccount) this.parent.item).getNumber());
        numberRow.visible = true;
        rows[1] = numberRow;
        Notice supplierRow = new Notice(this.context.session.getString("supplier_label"), ((PrepaidAccount) this.parent.item).getServiceProviderName());
        supplierRow.visible = true;
        rows[2] = supplierRow;
        return Arrays.asList(rows);
    }
}

/*
 * Detail view for a cellular beneficiary. The header shows the item's name and mobile number.
 * getDetailRows returns three visible rows: name, mobile number and service provider name,
 * labelled with the session strings for "meter_name_label", "meter_number_label" and
 * "supplier_label".
 */
package app.ralvetia;

import app.config.SessionViewFactory;
import app.model.Notice;
import app.more.DetailScreenBase;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccount;

import java.util.Arrays;
import java.util.List;

public final class MobileBeneficiaryDetailsView extends DetailScreenBase<CellularAccount>.DetailView {
    public final MobileBeneficiaryController parent;

    public MobileBeneficiaryDetailsView(MobileBeneficiaryController ScreenController, SessionViewFactory d, BaseScreenController h) {
        // The qualified super call binds this view as an inner DetailView of the given controller.
        ScreenController.super(d, h);
        this.parent = ScreenController;
        this.titleValue.setValue(this.parent.item.getName());
        this.subtitleValue.setValue(this.parent.item.getMobileNumber());
    }

    @Override
    public final List<Notice> getDetailRows() {
        // Same fixed-size three-row layout as MeterDetailsView, with the mobile number in place of
        // the meter number.
        Notice[] rows = new Notice[3];
        Notice nameRow = new Notice(this.context.session.getString("meter_name_label"), this.parent.item.getName());
        nameRow.visible = true;
        rows[0] = nameRow;
        Notice numberRow = new Notice(this.context.session.getString("meter_number_label"), this.parent.item.getMobileNumber());
        numberRow.visible = true;
        rows[1] = numberRow;
        Notice supplierRow = new Notice(this.context.session.getString("supplier_label"), this.parent.item.getServiceProviderName());
        supplierRow.visible = true;
        rows[2] = supplierRow;
        return Arrays.asList(rows);
    }
}

/*
 * List view of payment reason groups, which are BopCategory2 items from a BopGroupingList, for the
 * reason list controller. It adds a header that explains the list. The header is a label-styled
 * text loaded from the payment_reason_description key and centred vertically.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.Gravity;
import payment.request.PaymentReasonsResponse;
import com.evnorix.nedbank.roa.controllers.ListSelectionController;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory2;
import com.evnorix.nedbank.roa.ws.model.transfer.BopGroupingList;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import app.config.SessionViewFactory;
import ui.ViewContext;

public final class PaymentReasonView extends ListSelectionController<BopCategory2, BopGroupingList, PaymentReasonsResponse>.SelectionView {
    public final PaymentReasonController.ReasonListController listController;

    public PaymentReasonView(PaymentReasonController.ReasonListController reasonListController, SessionViewFactory sessionViewFactory) {
        this.listController = reasonListController;
        reasonListController.super(sessionViewFactory);
    }

    @Override
    public final void addHeader(LinearWidget linearWidget) {
        ViewContext viewContext = this.context;
        // The view context is cast to SessionViewFactory so that a copy with the label style can
        // be made for the header text.
        StyledTextBuilder label = new StyledTextBuilder((SessionViewFactory) ((SessionViewFactory) viewContext).withStyle("label"));
        // An empty argument array is passed, so the string is used as stored, with no values
        // filled in.
        label.setTextKey("payment_reason_description", new String[0]);
        int padding = viewContext.resources.getDimension("content.padding");
        label.textView.setPadding(padding, padding, padding, padding);
        // The label gets equal padding on every side and spans the
        // full width (-1).
        label.setGravity(Gravity.CENTER_VERTICAL);
        linearWidget.add(label).width = -1;
    }
}

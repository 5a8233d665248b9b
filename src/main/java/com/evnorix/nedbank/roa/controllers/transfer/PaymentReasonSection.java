/*
 * Header of the payment-reason choice screen for international payments. It adds a full-width
 * label asking for the reason code. When the payment already has a BopGroup, it adds a second
 * label with that group's title. Both labels use the "content.padding" dimension on every side,
 * are centered vertically, and are added to root in that order.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.Gravity;
import android.view.ViewGroup;

import com.evnorix.nedbank.roa.controllers.ChoiceController;

public final class PaymentReasonSection extends ChoiceController<com.evnorix.nedbank.roa.ws.model.transfer.BopCategory, com.evnorix.nedbank.roa.ws.model.transfer.BopGroup, payments.BopSelection>.ChoiceScreen {

    public PaymentReasonSection(InternationalPaymentController.CategoryController outer, appcore.AppContext parent) {
        outer.super(parent);
        this.outer = outer;
    }

    @Override
    public final void addHeader(com.evnorix.zendroid.views.LinearLayoutComponent root) {
        final int p = this.context.resources.getDimension("content.padding");
        appcore.AppContext context = (appcore.AppContext) this.context;
        // The prompt label is built on the "label" child scope, while the group label below uses
        // the context directly.
        com.evnorix.nedbanklib.views.LabelComponent header = new com.evnorix.nedbanklib.views.LabelComponent((appcore.AppContext) context.scope("label"));
        header.setTextKey("payment_reason_code_header");
        header.view.setPadding(p, p, p, p);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ((com.evnorix.zendroid.views.LinearComponent.LayoutParams) root.addChild(header)).width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Without a group, only the prompt label is added.
        if (outer.owner.payment.getInternationalBopGroup() != null) {
            com.evnorix.nedbanklib.views.LabelComponent group = new com.evnorix.nedbanklib.views.LabelComponent(context);
            group.setText(outer.owner.payment.getInternationalBopGroup()
                    .getTitle());
            group.view.setPadding(p, p, p, p);
            group.setGravity(Gravity.CENTER_VERTICAL);
            ((com.evnorix.zendroid.views.LinearComponent.LayoutParams) root.addChild(group)).width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public final InternationalPaymentController.CategoryController outer;
}

/*
 * Creates the pages for a prepaid purchase category controller. Each page is a
 * TransferFormController that receives this factory, so it can reach the owning controller, and
 * the source controller as its parent. The ledger controller goes only to the inherited factory
 * constructor.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.PrepaidPurchase;

import requests.PrepaidPurchaseRequest;
import app.controller.BaseController;

public final class RalvetiaDataSourceFactory extends CategoryController<PrepaidPurchaseRequest, PrepaidPurchase>.PageFactory {

    public final PrepaidPurchaseController owner;

    public final BaseController source;

    public RalvetiaDataSourceFactory(final PrepaidPurchaseController owner,
            final BaseController ledger, final BaseController source) {
        this.owner = owner;
        this.source = source;

        owner.super(ledger);
    }

    @Override
    public final DataController<PrepaidPurchaseRequest, PrepaidPurchase>.Page createObserver() {
        return new TransferFormController(this, source);
    }
}

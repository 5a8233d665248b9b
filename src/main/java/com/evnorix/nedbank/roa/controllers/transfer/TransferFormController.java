package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.PrepaidPurchase;

import requests.PrepaidPurchaseRequest;
import app.controller.BaseController;

/**
 * Prepaid purchase page that starts loading purchases, meters and ralvetia for the owner's account
 * when it is created.
 */
public final class TransferFormController extends DataController<PrepaidPurchaseRequest, PrepaidPurchase>.Page {

    public final RalvetiaDataSourceFactory factory;

    public TransferFormController(final RalvetiaDataSourceFactory factory, BaseController parent) {
        this.factory = factory;

        factory.owner.super(parent);
    }

    @Override
    public final void onCreate() {
        // Base setup runs first. Then three requests for the owner's account are each handed to a
        // new observer bound to this page, and this page keeps no reference to those observers.
        super.onCreate();

        new MeterPurchaseCallback2(this, factory.owner.getSession().prepaidService.getPurchases(factory.owner.account));

        new MeterPurchaseObserver(this, factory.owner.getSession().prepaidService.getMeters(factory.owner.account));

        new PrepaidLoadCallback2(this, factory.owner.getSession().prepaidService.getRalvetia(factory.owner.account));
    }
}

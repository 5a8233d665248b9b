/*
 * Binds the multiple-payment list to a WrappingLayoutManager. createLayoutManager reads the list
 * controller's orientation and calls prepareItems. It then builds the manager and configures it
 * before returning it.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.views.transfer.WrappingLayoutManager;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentList;
import com.evnorix.zendroid.views.ZenRecyclerView;

import app.context.ActivityContext;
import app.config.SessionViewFactory;

public final class WrappingLayoutProvider extends AsyncListController.ListBinder<MultiplePaymentList, MultiplePaymentController.PaymentItemsWrapper> {

    public final MultiplePaymentController controller;

    /**
     * MultiplePaymentController passes itself as both arguments.
     */
    public WrappingLayoutProvider(MultiplePaymentController controller, SessionViewFactory factory, AsyncListController listController) {
        super(factory, listController);
        this.controller = controller;
    }

    @Override
    public final LinearLayoutManager createLayoutManager(ListPanel listView) {
        ActivityContext context = listView.activityContext;
        int orientation = listController.getOrientation();
        // prepareItems runs after the orientation is read but before the manager exists.
        // Orientation is read again below, so a change made by prepareItems would show only in
        // that later read.
        listController.prepareItems();
        ZenRecyclerView.ZenLinearLayoutManager layoutManager = new WrappingLayoutManager(context, orientation, false);
        /* vertical lists fill the width, horizontal ones wrap their content */
        layoutManager.E = listController.getOrientation() == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutManager.n1(0);
        return layoutManager;
    }
}

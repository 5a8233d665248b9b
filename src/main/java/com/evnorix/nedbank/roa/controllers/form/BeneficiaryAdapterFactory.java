/*
 * Supplies the adapter for the bank list of a beneficiary search, as an adapter section bound to
 * the given BeneficiaryFormController. Each time the adapter builds its layout manager, it reads
 * the controller's orientation and asks the controller to reload. It then sizes the list to fill
 * the parent width when the orientation is 1 and to wrap its content otherwise. The list gets a
 * bottom margin from the content.padding dimension.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.SearchController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.BankList;
import com.evnorix.zendroid.views.ZenRecyclerView;
import app.context.ActivityContext;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class BeneficiaryAdapterFactory extends SearchController<Bank, BankList, BeneficiaryFormController.BeneficiaryList>.AdapterSection {

    /**
     * Holds the enclosing form controller under a plain field, next to the inner-class binding
     * made in the constructor.
     */
    public final BeneficiaryFormController parentController;

    public BeneficiaryAdapterFactory(BeneficiaryFormController parentController, SessionController controller) {
        // This is a qualified super call: the section is an inner class of SearchController, so
        // the form controller becomes its enclosing instance.
        parentController.super(controller);
        this.parentController = parentController;
    }

    @Override
    public final AsyncListController.ListAdapter createAdapter(SessionViewFactory factory) {
        return new AsyncListController.ListAdapter<BankList, BeneficiaryFormController.BeneficiaryList>(factory, this) {

            @Override
            public final LinearLayoutManager createLayoutManager(ListPanel parent) {
                ActivityContext context = parent.context;
                AsyncListController<BankList, BeneficiaryFormController.BeneficiaryList> controller = this.controller;
                int orientation = controller.getOrientation();
                // A reload is triggered as a side effect every time the list panel asks for a
                // layout manager.
                controller.reload();
                ZenRecyclerView.ZenLinearLayoutManager manager = new ZenRecyclerView.ZenLinearLayoutManager(context, orientation, false);
                // The value 1 is the one LinearLayoutManager uses for VERTICAL, so vertical lists
                // take MATCH_PARENT width and any other orientation gets WRAP_CONTENT.
                boolean match = controller.getOrientation() == 1;
                manager.width = match ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                manager.marginBottom = this.context.resources.getDimensionPixelSize("content.padding");
                return manager;
            }
        };
    }

}

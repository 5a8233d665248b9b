/*
 * Supplies the layout manager for a list of payment entries shown by a reference number holder.
 * Each call refreshes the list controller and returns a new WrappingLayoutManager built with the
 * list's context and the controller's orientation. Two of the manager's settings are adjusted
 * before it is returned.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.nedbank.roa.controllers.ListController;
import com.evnorix.nedbank.roa.views.ListHolder;
import com.evnorix.nedbank.roa.views.transfer.WrappingLayoutManager;
import com.evnorix.nedbank.roa.ws.model.transfer.PaymentEntry;
import com.evnorix.zendroid.views.ZenRecyclerView;

import app.controller.BaseController;
import ui.ViewContext;

public final class WrappingLayoutProvider extends ListController.Presenter<PaymentEntry, ReferenceNumberHolder.PaymentRow> {

    public final ReferenceNumberHolder owner;

    public WrappingLayoutProvider(final ReferenceNumberHolder owner, final BaseController source,
            final ListController referencedData) {
        this.owner = owner;

        super(source, referencedData);
    }

    @Override
    public final LinearLayoutManager createLayoutManager(final ListHolder list) {

        final ViewContext session = list.context;

        final ListController<PaymentEntry, ReferenceNumberHolder.PaymentRow> controller = this.listController;

        final int orientation = controller.getOrientation();

        // The controller is refreshed before the manager is built, on every request for a manager.
        controller.refresh();

        final ZenRecyclerView.ZenLinearLayoutManager layoutManager = new WrappingLayoutManager(session, orientation, false);

        // Orientation 1 equals LinearLayoutManager.VERTICAL, so vertical lists get -1 and any
        // other orientation gets -2.
        layoutManager.E = 1 == controller.getOrientation() ? -1 : -2;

        layoutManager.n1(0);

        return layoutManager;
    }
}

/*
 * Row view created with "supplier" as its base key. It keeps its parent section and shows no
 * subtitle, because getSubtitle returns null.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.views.RowView;
import app.controller.BaseScreenView;

public final class SupplierRow extends RowView {
    public final SupplierPaymentController.Section parent;

    public SupplierRow(SupplierPaymentController.Section parent, BaseScreenView view) {
        super(view, "supplier");

        this.parent = parent;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }
}

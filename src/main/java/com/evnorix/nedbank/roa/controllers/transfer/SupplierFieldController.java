/*
 * Keyed view registered under "supplier" on the given screen, with getHint returning null.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.views.KeyedView;
import app.controller.BaseScreenView;

public final class SupplierFieldController extends KeyedView {
    public SupplierFieldController(BaseScreenView baseScreenView) {
        super(baseScreenView, "supplier");
    }

    @Override
    public String getHint() {
        return null;
    }
}

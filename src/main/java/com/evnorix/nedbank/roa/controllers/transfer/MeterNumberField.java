/*
 * Input row for a meter number inside a prepaid purchase view, labelled with the meter_number key.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.views.InputRow;

import layout.LayoutContext;

public final class MeterNumberField extends InputRow {
    public final PrepaidPurchaseController.PurchaseView owner;

    @Override
    public final String getHint() {
        // Returning null leaves the row with no hint text.
        return null;
    }

    public MeterNumberField(PrepaidPurchaseController.PurchaseView owner, LayoutContext layoutContext) {
        this.owner = owner;
        super(layoutContext, "meter_number");
    }
}

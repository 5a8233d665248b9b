/*
 * Maps a prepaid contact value to its number for a product page, yielding null when no contact is
 * set. The stored owner page is not used by the mapping.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidContact;

import app.observable.MappedValue;
import app.observable.ValueSource;

public final class PrepaidNumberMapper extends MappedValue {

    public final PrepaidPurchaseController.ProductPage owner;

    public PrepaidNumberMapper(PrepaidPurchaseController.ProductPage owner, ValueSource controller) {
        this.owner = owner;

        super(controller);
    }

    @Override
    public final Object map(Object value) {
        PrepaidContact data = (PrepaidContact) value;
        return null == data ? null : data.getNumber();
    }
}

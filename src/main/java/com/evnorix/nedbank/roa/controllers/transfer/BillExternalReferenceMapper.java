/*
 * Projects a bill value source onto its external reference and gives null when no bill is present,
 * so observers of the mapped value see null rather than a failed cast.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;

import app.observable.MappedValue;
import app.observable.ValueSource;

public final class BillExternalReferenceMapper extends MappedValue {

    public BillExternalReferenceMapper(ValueSource controller) {
        super(controller);
    }

    @Override
    public final Object map(Object value) {
        Bill data = (Bill) value;
        return data == null ? null : data.getExternalReference();
    }
}

/*
 * Identity mapping that casts the source value to Boolean; null passes through, and a non-Boolean
 * value throws ClassCastException.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.MappedValue;

public final class BooleanMapper extends MappedValue {
    public final TransferFormController owner;

    public BooleanMapper(TransferFormController transferFormController) {
        this.owner = transferFormController;
    }

    @Override
    public final Object map(Object bool) {
        return (Boolean) bool;
    }
}

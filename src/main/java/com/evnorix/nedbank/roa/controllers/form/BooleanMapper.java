package com.evnorix.nedbank.roa.controllers.form;

import observable.ValueMapper;

/**
 * Passes the value through as a Boolean.
 */
public final class BooleanMapper extends ValueMapper {
    public final TransferFormController owner;

    public BooleanMapper(TransferFormController transferFormController) {
        this.owner = transferFormController;
    }

    @Override
    public final Object map(Object bool) {
        return (Boolean) bool;
    }
}

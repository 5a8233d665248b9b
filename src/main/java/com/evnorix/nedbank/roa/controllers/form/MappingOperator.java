/*
 * Maps an ApiDate property to display text using the session localization's date formatter.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import localization.AppLocalization;
import app.observable.MappedValue;
import screen.ViewContext;
import session.SessionViewContext;
import app.model.ApiDate;

public final class MappingOperator extends MappedValue {
    public final ViewContext host;

    public MappingOperator(ViewContext host, ObservableProperty connector) {
        super(connector);
        this.host = host;
    }

    @Override
    public final Object map(Object object) {
        ApiDate date = (ApiDate) object;
        // host.context must be a SessionViewContext whose localization is an AppLocalization;
        // otherwise the casts throw ClassCastException.
        return ((AppLocalization) ((SessionViewContext) host.context).localization).getDateFormatter().format(date);
    }
}

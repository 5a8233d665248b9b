/*
 * Binding for the international payment flow. It belongs to the second refresh controller and
 * supplies a binding presenter built over its own view context.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.InternationalPaymentResult;

import core.ViewContext;
import forms.InternationalPaymentForm;

public final class OuterBinding extends BindingController<InternationalPaymentForm, InternationalPaymentResult>.Binding {
    public final SecondRefreshController controller;

    public OuterBinding(SecondRefreshController controller, ViewContext context) {
        controller.super(context);
        this.controller = controller;
    }

    @Override
    public PresenterBase<InternationalPaymentForm, InternationalPaymentResult>.Presenter createPresenter() {
        // Each call creates a new presenter.
        return new BindingPresenter(this, viewContext);
    }
}

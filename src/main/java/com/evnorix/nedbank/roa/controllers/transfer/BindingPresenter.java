/*
 * Presenter for the international payment binding. Once loaded, it starts loading countries for
 * the controller's session key and hands that task to a callback that fills the controller's
 * country list.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.InternationalPaymentResult;

import app.controller.BaseController;
import forms.InternationalPaymentForm;
import ui.UiContext;

public final class BindingPresenter extends PresenterBase<InternationalPaymentForm, InternationalPaymentResult>.Presenter {
    public final OuterBinding binding;

    public BindingPresenter(final OuterBinding outerBinding, UiContext context) {
        outerBinding.controller.super(context);
        binding = outerBinding;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        new PresenterCallback(this, ((BaseController) binding.controller.getContext()).repository.loadCountries(binding.controller.sessionKey));
    }
}

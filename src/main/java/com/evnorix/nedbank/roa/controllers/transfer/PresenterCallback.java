/*
 * Handles the countries load started by the binding presenter. An error goes to the base
 * controller's error handler and hides progress; a result that has countries is written to the
 * controller's country value.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.zendroid.views.AsyncView;

import app.controller.BaseController;
import forms.CountriesData;
import tasks.Task;

public final class PresenterCallback extends AsyncView.TaskCallback {
    public final BindingPresenter presenter;

    public PresenterCallback(BindingPresenter bindingPresenter, Task task) {
        bindingPresenter.super(task);
        presenter = bindingPresenter;
    }

    @Override
    public void onError(Exception error) {
        ((BaseController) presenter.binding.controller.getContext())
                .handleError(error);
        presenter.binding.controller.setProgressVisible(Boolean.FALSE);
    }

    @Override
    public void onSuccess(Object result) {
        CountriesData response = (CountriesData) result;
        // A null response or a null country list is ignored, keeping the previous value; progress
        // is not touched on success.
        if (response != null && response.getCountries() != null) {
            presenter.binding.controller.countries.setValue(response.getCountries());
        }
    }
}

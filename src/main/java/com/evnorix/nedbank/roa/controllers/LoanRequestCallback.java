/*
 * Receives the result of a loan request submission for the host reached through
 * RequestSubmitter.host. Both outcomes unbind first and clear host.loanRequest. An error goes to
 * host.showError; success tracks a per-loan-type analytics screen and presents the loan success
 * alert.
 */
package com.evnorix.nedbank.roa.controllers;

import app.analytics.AnalyticsTracker.Screen;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.model.ProductCategory;
import com.evnorix.nedbank.roa.ws.model.loans.LoanInformation;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import app.observable.Observables;
import ui.controllers.AlertController;
import ui.controllers.ChildControllers;

public final class LoanRequestCallback extends Observables.ResultCallback {
    public final RequestSubmitter presenter;

    public LoanRequestCallback(RequestSubmitter presenter, ChildControllers parent, ResultHolder holder) {
        parent.super(holder);
        this.presenter = presenter;
    }

    @Override
    public final void onError(Exception error) {
        LoanRequestCallback.this.unbind();
        presenter.host.showError(error);
        presenter.host.loanRequest = null;
    }

    @Override
    public final void onSuccess(Object result) {
        EmptyResponse response = (EmptyResponse) result;
        LoanRequestCallback.this.unbind();
        ControllerHost presenter2 = presenter.host;
        ProductCategory loanType = null;
        // The pending request is read before it is cleared, so loanRequest must still be set. Only
        // the first requested loan decides the screen, and an empty list leaves loanType null.
        if (!presenter2.loanRequest.getLoanRequested().isEmpty())
            loanType = presenter2.loanRequest.getLoanRequested().get(0).getLoanType();

        // Personal, home and vehicle loans each map to their own success screen; any other
        // category, or null, maps to Screen.NONE.
        Screen screenForAnalytics = (ProductCategory.PERSONAL.equals(loanType) ? Screen.LOAN_PERSONAL_SUCCESS : ProductCategory.HOME.equals(loanType) ? Screen.LOAN_HOME_SUCCESS : ProductCategory.VEHICLE.equals(loanType) ? Screen.LOAN_VEHICLE_SUCCESS : Screen.NONE);
        presenter2.getRoot().getAnalyticsTracker().trackScreen(screenForAnalytics, presenter2.trackingData);
        presenter2.loanRequest = null;
        AlertController alertController = AlertController.createWithType(presenter2.getRoot(), "general.ok");
        alertController.setTitleAndButtons("loan_request.success.title");
        alertController.setDetailAndActions("loan_request.success.description");
        presenter2.present(alertController);


    }

}

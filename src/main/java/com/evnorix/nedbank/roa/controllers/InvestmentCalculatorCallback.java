/*
 * Receives the result of an investment calculator submission for the host reached through
 * RequestSubmitter.host. Both outcomes unbind the callback and clear host.investmentRequest. An
 * error goes to host.showError; success tracks an analytics screen and presents a success alert.
 */
package com.evnorix.nedbank.roa.controllers;

import app.analytics.AnalyticsTracker.Screen;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.model.AccountType;
import com.evnorix.nedbank.roa.ws.model.investments.InvestmentCalculatorInformation;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import app.observable.Observables;
import ui.controllers.AlertController;
import ui.controllers.ChildControllers;

public final class InvestmentCalculatorCallback extends Observables.ResultCallback {
    public final RequestSubmitter presenter;

    public InvestmentCalculatorCallback(RequestSubmitter presenter, ChildControllers parent, ResultHolder holder) {
        parent.super(holder);
        this.presenter = presenter;
    }

    @Override
    public final void onError(Exception error) {
        unbind();
        presenter.host.showError(error);
        presenter.host.investmentRequest = null;
    }

    @Override
    public final void onSuccess(Object result) {
        EmptyResponse response = (EmptyResponse) result;
        InvestmentCalculatorCallback.this.unbind();
        ControllerHost presenter2 = presenter.host;
        String investmentType = null;
        // The pending request must still be set here because it is read before being cleared. Only
        // the first calculator entry decides the screen, and an empty list leaves the type null.
        if (!presenter2.investmentRequest.getInvestmentCalculator().isEmpty())
            investmentType = presenter2.investmentRequest.getInvestmentCalculator().get(0).getInvestmentType();
        // A fixed-deposit type maps to its own success screen; any other type, or null, tracks
        // Screen.NONE.
        Screen screenForAnalytics = AccountType.FIXED_DEPOSIT.getName().equals(investmentType) ? Screen.INVESTMENT_CALCULATOR_FIXED_DEPOSIT_SUCCESS : Screen.NONE;
        presenter2.getRoot().getAnalyticsTracker().trackScreen(screenForAnalytics, presenter2.trackingData);
        presenter2.investmentRequest = null;
        AlertController alertController = AlertController.createWithType(presenter2.getRoot(), "general.ok");
        alertController.setTitleAndButtons("investment_calculator.success.title");
        alertController.setDetailAndActions("investment_calculator.success.description");
        presenter2.present(alertController);
    }

}

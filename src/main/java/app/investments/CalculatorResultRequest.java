/*
 * Load observer for an investment calculator submission that opens the calculator result screen
 * when the request succeeds. The empty response carries no data, so the observer keeps the
 * submitted request and reads the investment type from it. It also keeps the screen, whose context
 * the result screen needs.
 */
package app.investments;

import com.evnorix.nedbank.roa.ws.model.investments.InvestmentCalculatorInformation;

import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;

import app.investments.requests.InvestmentCalculatorRequest;

import navigation.ServiceTask;

import ui.controllers.ChildControllers;

import app.cache.ResultHolder;

public final class CalculatorResultRequest extends ChildControllers.LoadObserver {
    public final FixedDepositScreen screen;
    public final InvestmentCalculatorRequest submission;

    public CalculatorResultRequest(FixedDepositScreen screen, ChildControllers parent,
            ResultHolder holder, InvestmentCalculatorRequest submission) {
        this.screen = screen;
        this.submission = submission;
        // The qualified superclass constructor call binds this inner LoadObserver to the parent's
        // ChildControllers and the holder of the pending result.
        parent.super(holder);
    }

    @Override
    public final void onSuccess(Object result) {
        EmptyResponse response = (EmptyResponse) result;
        String investmentType;
        // Only the first calculator entry's type is used. An empty list gives a null type, which
        // the result screen's getEventType maps to NONE.
        if (!this.submission.getInvestmentCalculator().isEmpty()) {
            InvestmentCalculatorInformation calculatorInfo = this.submission.getInvestmentCalculator().get(0);
            investmentType = calculatorInfo.getInvestmentType();
        } else {
            investmentType = null;
        }
        ServiceTask resultScreen = new InvestmentCalculatorResultScreen(this.screen.getContext(), investmentType);
        resultScreen.navigate(resultScreen, 0);
    }
}

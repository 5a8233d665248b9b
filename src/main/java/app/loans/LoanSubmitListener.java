/*
 * Handles the result of a loan request submission: it reads the product category of the first
 * requested loan from the request kept at construction and navigates to a success screen built for
 * it.
 */
package app.loans;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.model.loans.LoanInformation;
import com.evnorix.nedbank.roa.ws.model.loans.LoanRequest;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import app.model.ProductCategory;
import navigation.ServiceTask;
import app.loans2.LoanRequestRequest;
import ui.controllers.ChildControllers;

public final class LoanSubmitListener extends ChildControllers.OnResult {

    public final LoanScreenBase screen;
    public final LoanRequestRequest loanRequest;

    public LoanSubmitListener(LoanScreenBase screen, ChildControllers controllers, ResultHolder result, LoanRequestRequest loanRequest) {
        controllers.super(result);
        this.screen = screen;
        this.loanRequest = loanRequest;
    }

    @Override
    public final void onResult(Object data) {
        final EmptyResponse response = (EmptyResponse) data;
        final LoanRequest loanRequest = this.loanRequest;
        // An empty loan list gives a null category, which the success screen maps to NONE.
        // Otherwise only the first entry counts; for example, a HOME loan followed by a VEHICLE
        // loan yields HOME.
        final ProductCategory productCategory = loanRequest.getLoanRequested().isEmpty() ? null : loanRequest.getLoanRequested().get(0).getLoanType();
        final ServiceTask successScreen = new LoanSuccessScreen(screen.getContext(), productCategory);
        successScreen.navigate(successScreen, 0);
    }
}

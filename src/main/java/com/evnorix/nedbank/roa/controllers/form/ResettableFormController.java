/*
 * CountryBankFormController used by BeneficiaryDialogController. Its reset sets the dialog's
 * result to an empty Result and does not call the base class's reset.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.CountryBanksList;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import app.config.SessionController;
import ui.Result;

public final class ResettableFormController extends CountryBankFormController {

    public final BeneficiaryDialogController outer;

    public ResettableFormController(BeneficiaryDialogController outer, SessionController controller, CountryBanksList countries, Bank selectedBank) {
        super(controller, countries, selectedBank);
        this.outer = outer;
    }

    @Override
    public final void reset() {
        Result<Bank> result = Result.empty();
        outer.setResult(result);
    }
}

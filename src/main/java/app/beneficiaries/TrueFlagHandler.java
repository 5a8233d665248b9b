/*
 * Result callback for the international beneficiary detail controller. When a result of
 * Boolean.TRUE arrives, it finishes the controller and passes that same value on; any other
 * result, including null, is ignored.
 */
package app.beneficiaries;

import java.io.Serializable;

import navigation.ResultCallback;

public final class TrueFlagHandler extends ResultCallback {
    public final InternationalBeneficiaryDetailController controller;

    public TrueFlagHandler(InternationalBeneficiaryDetailController internationalBeneficiaryDetailController) {
        super();
        this.controller = internationalBeneficiaryDetailController;
    }

    @Override
    public final void onResult(Serializable serializable) {
        if (Boolean.TRUE.equals(serializable)) {
            this.controller.finish(serializable);
        }
    }
}

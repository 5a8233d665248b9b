/*
 * List screen for the beneficiary list controller whose refresh callback calls reload, without
 * using the panel that triggered it.
 */
package app.beneficiaries;

import com.evnorix.nedbank.roa.views.ListPanel;

import app.config.SessionController;

public final class RefreshListener extends BeneficiaryListController2.BeneficiaryListScreen {
    public final BeneficiaryListController2 listController;

    public RefreshListener(BeneficiaryListController2 beneficiaryListController2, SessionController sessionController) {
        beneficiaryListController2.super(sessionController);
        this.listController = beneficiaryListController2;
    }

    @Override
    public final void onRefresh(ListPanel listPanel) {
        reload();
    }
}

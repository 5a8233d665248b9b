/*
 * Toolbar-hosted list of the Denomination choices given at construction, for the transfer form,
 * labelled with the "select_value" key.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Denomination;
import app.config.SessionController;

import java.util.ArrayList;

public final class PrepaidSelectionController extends ToolbarHost<Denomination> {
    public final TransferFormController owner;

    public PrepaidSelectionController(TransferFormController transferFormController, SessionController sessionController, ArrayList<Denomination> arrayList) {
        super(sessionController, arrayList);
        this.owner = transferFormController;
    }

    @Override
    public String getLabelKey() {
        return "select_value";
    }
}

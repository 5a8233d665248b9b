/*
 * Shows a toolbar-hosted list of providers for selection under the title key select_provider. It
 * also keeps a reference to the transfer form's parent controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProviderList;

import app.config.SessionController;

public final class ProviderSelectionController extends ToolbarHost<Provider> {

    public final TransferFormController.Parent parentController;

    public ProviderSelectionController(TransferFormController.Parent parentController, SessionController session, ProviderList items) {
        super(session, items);
        this.parentController = parentController;
    }

    @Override
    public final String getTitleKey() {
        return "select_provider";
    }
}

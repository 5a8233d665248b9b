/*
 * The supplier picker list for the bill editor. It is built on ToolbarHost over Provider items,
 * titled with the select_supplier key, and keeps the editor that owns it.
 */
package app.bills;

import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;

import app.config.SessionController;

import java.util.ArrayList;

public final class SupplierListAdapter extends ToolbarHost<Provider> {
    public final BillEditController controller;

    public SupplierListAdapter(BillEditController controller, SessionController context, ArrayList items) {
        super(context, items);
        this.controller = controller;
    }

    @Override
    public final String getTitleKey() {
        return "select_supplier";
    }
}

/*
 * Toolbar host that receives a list of Provider options, uses "select_supplier" as its title key
 * and keeps a reference to the parent screen that created it.
 */
package app.ralvetia;

import app.config.SessionController;
import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;

import java.util.ArrayList;

public final class SupplierSelectionController extends ToolbarHost<Provider> {
    public final ParentScreen parent;

    public SupplierSelectionController(ParentScreen parentScreen, SessionController c, ArrayList arrayList) {
        // The list goes to ToolbarHost as given; its elements are expected to be Provider
        // instances.
        super(c, arrayList);
        this.parent = parentScreen;
    }

    @Override
    public final String getTitleKey() {
        return "select_supplier";
    }
}

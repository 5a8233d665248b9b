/*
 * Search section view for MobileBeneficiariesController2. The controller is the enclosing instance
 * of the inherited SearchSection, and the constructor pads the content using the session's
 * content.padding dimension.
 */
package app.ralvetia;

import app.config.SessionViewFactory;
import app.ws.ralvetia.BeneficiaryList;
import com.evnorix.nedbank.roa.controllers.SearchController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccountList;

public final class BeneficiaryListScreen
        extends SearchController<CellularAccount, CellularAccountList, BeneficiaryList>.SearchSection {
    public final MobileBeneficiariesController2 outer;

    public BeneficiaryListScreen(MobileBeneficiariesController2 list, SessionViewFactory sessionViewFactory) {
        list.super(sessionViewFactory);
        this.outer = list;
        // This runs after super returns, so content and context must already be set by the
        // inherited constructor.
        content.setPadding(this.context.session.getDimension("content.padding"));
    }
}

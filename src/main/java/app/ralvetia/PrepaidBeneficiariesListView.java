/*
 * Search section for prepaid beneficiaries that applies the session's "content.padding" dimension
 * to its list view when it is constructed.
 */
package app.ralvetia;

import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.SearchController;

public final class PrepaidBeneficiariesListView extends SearchController.SearchSection {
    public final PrepaidBeneficiaryListController outer;

    public PrepaidBeneficiariesListView(PrepaidBeneficiaryListController listController, SessionViewFactory d) {
        // The qualified super call binds the section as an inner instance of the given list
        // controller.
        listController.super(d);
        this.outer = listController;
        listView.setPadding(this.context.session.getDimension("content.padding"));
    }
}

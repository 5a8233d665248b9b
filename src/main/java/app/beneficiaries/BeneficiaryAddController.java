/*
 * A success screen shown after a beneficiary is saved. Its single page, AddedPage, reads its texts
 * from the "beneficiaries.add" resource scope.
 */
package app.beneficiaries;

import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferMenuController;
import com.evnorix.zendroid.views.Selectable;

public final class BeneficiaryAddController extends TransferMenuController
{
    /** The beneficiary was changed rather than added. */
    public final boolean editing;

    public BeneficiaryAddController(final SessionController session, final boolean editing) {
        super(session);
        this.editing = editing;
    }

    @Override
    public final Selectable<SessionViewFactory> createSessionView(final SessionViewFactory sessionViewFactory) {
        // The child scope makes the page's keys resolve under "beneficiaries.add".
        return new AddedPage((SessionViewFactory) sessionViewFactory.child("beneficiaries.add"));
    }
    
    public final class AddedPage extends SuccessController.SuccessPage
    {
        public AddedPage(final SessionViewFactory sessionViewFactory) {
            super(sessionViewFactory);
        }
        
        @Override
        public final String getMessageKey() {
            // The message comes from the "description" key inside that scope instead of the page's
            // default message key.
            return "description";
        }
    }
}

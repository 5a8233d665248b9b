/*
 * A success screen shown after an international beneficiary is saved. Its page reads texts from
 * the "international_beneficiaries.add" resource scope, uses "screen_title" as its message key and
 * hides the label that the success page would otherwise show.
 */
package app.beneficiaries;

import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferMenuController;
import com.evnorix.zendroid.views.Selectable;

public final class InternationalBeneficiaryAddController extends TransferMenuController
{
    /** The beneficiary was changed rather than added. */
    public final boolean editing;

    public InternationalBeneficiaryAddController(final SessionController session, final boolean editing) {
        super(session);
        this.editing = editing;
    }
    @Override
    public final Selectable<SessionViewFactory> createSessionView(final SessionViewFactory sessionViewFactory) {
        // The child scope makes the page's keys resolve under "international_beneficiaries.add".
        return new InternationalAddedPage((SessionViewFactory) sessionViewFactory.child("international_beneficiaries.add"));
    }
    
    public final class InternationalAddedPage extends SuccessController.SuccessPage
    {
        public InternationalAddedPage(final SessionViewFactory sessionViewFactory) {
            super(sessionViewFactory);
        }
        
        @Override
        public final String getMessageKey() {
            // The message is taken from the scope's "screen_title" key instead of the page's
            // default message key.
            return "screen_title";
        }
        
        @Override
        public final boolean shouldShowLabel() {
            // Returning false hides the success page's label.
            return false;
        }
    }
}

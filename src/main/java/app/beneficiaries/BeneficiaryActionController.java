/*
 * A success screen shown after a beneficiary action, where actionType chooses both the message
 * resource scope and how back navigation ends. Type 0 uses
 * "beneficiaries.payments.resend_success", type 1 uses "device_management.set_primary", and every
 * other type uses "document_request". createView sends each type through createSessionView.
 */
package app.beneficiaries;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

public final class BeneficiaryActionController extends SuccessController
{
    /**
     * Read by both the view choice and goBack. Only the values 0, 1 and 2 get special handling,
     * and any other value falls through to the defaults.
     */
    public final int actionType;
    
    public BeneficiaryActionController(final SessionController sessionController, final int actionType) {
        super(sessionController);
        this.actionType = actionType;
    }
    
    @Override
    public final Selectable createSessionView(final SessionViewFactory sessionViewFactory) {
        switch (this.actionType) {
            default: {
                return new SuccessController.SuccessPage((SessionViewFactory)sessionViewFactory.child("document_request"));
            }
            case 0: {
                return new SuccessController.SuccessPage((SessionViewFactory)sessionViewFactory.child("beneficiaries.payments.resend_success"));
            }
            case 1: {
                return new SuccessController.SuccessPage((SessionViewFactory)sessionViewFactory.child("device_management.set_primary"));
            }
        }
    }
    
    @Override
    public final void goBack() {
        // Types 1 and 2 finish with Boolean.TRUE so the caller receives a confirmation. Every
        // other type, including 0, uses the superclass's back behaviour.
        switch (this.actionType) {
            default: {
                super.goBack();
                return;
            }
            case 1: {
                this.finish(Boolean.TRUE);
                return;
            }
            case 2: {
                this.finish(Boolean.TRUE);
                return;
            }
        }
    }
    
    @Override
    public final Selectable createView(final ActivityContext activityContext) {
        switch (this.actionType) {
            case 0: {
                // Each branch casts activityContext to SessionViewFactory, so a context of any
                // other kind fails with a ClassCastException.
                return this.createSessionView((SessionViewFactory)activityContext);
            }
            case 1: {
                return this.createSessionView((SessionViewFactory)activityContext);
            }
            default: {
                return this.createSessionView((SessionViewFactory)activityContext);
            }
        }
    }
}

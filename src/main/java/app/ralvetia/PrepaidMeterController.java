/*
 * Abstract success step tied to a MeterValidationRequest. Constructing it clears the
 * RALVETIA_METERS cache group. Its AddPrepaidScreen records ADD_PREPAID_SUCCESS with analytics and
 * offers a buy-now button unless the meter came from a purchase. Subclasses supply createRequest,
 * whose string becomes the child key of the screen's view factory. Going back ends the step with
 * Boolean.TRUE as its result.
 */
package app.ralvetia;

import app.analytics.AnalyticsTracker.Screen;
import app.config.SessionViewFactory;
import app.config.SessionController;
import app.service.BankingRequests.CacheGroup;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.controllers.form.ActionClickListener;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.MeterValidationRequest;
import com.evnorix.zendroid.views.Selectable;

public abstract class PrepaidMeterController extends SuccessController implements ProductSource {
    public final MeterValidationRequest meter;

    public PrepaidMeterController(SessionController controller, MeterValidationRequest item) {
        super(controller);
        this.meter = item;
        // The cache group is invalidated as soon as this controller exists, before any screen is
        // shown.
        getContext().primaryCookieStore.invalidate(CacheGroup.RALVETIA_METERS);
    }

    @Override
    public final void goBack() {
        // Back navigation completes the step with TRUE as its result instead of only leaving it.
        setResult(Boolean.TRUE);
    }

    public abstract String createRequest();

    public final class AddPrepaidScreen extends SuccessPage {
        public AddPrepaidScreen(SessionViewFactory sessionViewFactory) {
            // createRequest is called on the outer controller while the page is being built, so
            // subclasses must be able to answer it before the page exists.
            super((SessionViewFactory) sessionViewFactory.child(PrepaidMeterController.this.createRequest()));
            PrepaidMeterController.this.getContext().getAnalyticsTracker().trackScreen(Screen.ADD_PREPAID_SUCCESS, PrepaidMeterController.this.key);
        }

        /**
         * Package-private access to the enclosing controller; SuccessHandler uses it to call
         * goBack.
         */
        PrepaidMeterController owner() {
            return PrepaidMeterController.this;
        }

        @Override
        public final void addOkButton() {
            // The buy-now button, with action code 15, is added before the inherited OK button.
            if (!meter.isFromPurchase()) {
                addButton("buy_now_button", new ActionClickListener(this, 15));
            }
            super.addOkButton();
        }

        @Override
        public final String getTitleKey() {
            return "screen_title";
        }

        @Override
        public final String getMessageKey() {
            return "screen_description";
        }
    }

    /**
     * Same screen constant that the page sends to analytics.
     */
    @Override
    public final Screen getEventType() {
        return Screen.ADD_PREPAID_SUCCESS;
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory sessionViewFactory) {
        return new AddPrepaidScreen(sessionViewFactory);
    }
}

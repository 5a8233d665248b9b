/*
 * Success screen shown after a loan request. It builds a success page under the loan_request view
 * path, reports an analytics screen chosen from its loan category, and on back navigates to the
 * More screen.
 */
package app.loans;

import app.analytics.AnalyticsTracker;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ProductCategory;
import app.more.MoreScreen;
import navigation.ServiceTask;

public final class LoanSuccessScreen extends SuccessController implements ProductSource {

    /**
     * May be null, as when the submit listener finds no requested loans; getEventType then returns
     * NONE.
     */
    public final ProductCategory loanType;

    public LoanSuccessScreen(SessionController context, ProductCategory loanType) {
        super(context);
        this.loanType = loanType;
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory view) {

        view = view.withPath("loan_request");

        final SuccessPage successController = new SuccessController.SuccessPage(view);

        // Tracked inside createView, so each time the view is built the screen is reported again.
        getContext().getAnalyticsTracker().trackScreen(getEventType(), screenName);

        return successController;
    }

    @Override
    public final void goBack() {
        final ServiceTask moreScreen = new MoreScreen(getContext());
        moreScreen.navigate(moreScreen, 4);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        // The constants are compared against the field, so a null category falls through every
        // branch to NONE without throwing.
        if (ProductCategory.PERSONAL.equals(this.loanType)) {
            return AnalyticsTracker.Screen.LOAN_PERSONAL_SUCCESS;
        } else if (ProductCategory.HOME.equals(this.loanType)) {
            return AnalyticsTracker.Screen.LOAN_HOME_SUCCESS;
        } else if (ProductCategory.VEHICLE.equals(this.loanType)) {
            return AnalyticsTracker.Screen.LOAN_VEHICLE_SUCCESS;
        }

        return AnalyticsTracker.Screen.NONE;
    }
}

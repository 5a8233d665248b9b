/*
 * Success screen shown after an investment calculator submission. createView builds the success
 * page under the investment_calculator view path and records the screen view. goBack navigates to
 * the More screen. getEventType picks the analytics screen from the stored investment type.
 */
package app.investments;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.controllers.ProductSource;

import navigation.ServiceTask;

import app.analytics.AnalyticsTracker;
import app.model.AccountType;
import app.config.SessionController;
import app.more.MoreScreen;

import com.evnorix.zendroid.views.Selectable;
import app.config.SessionViewFactory;

public final class InvestmentCalculatorResultScreen extends SuccessController implements ProductSource {
    public final String investmentType;

    public InvestmentCalculatorResultScreen(SessionController context, String investmentType) {
        super(context);
        this.investmentType = investmentType;
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory factory) {
        SessionViewFactory panelFactory = factory.withPath("investment_calculator");
        SuccessController.SuccessPage page = new SuccessController.SuccessPage(panelFactory);
        getContext().getAnalyticsTracker().trackScreen(getEventType(), screenName);
        return page;
    }

    @Override
    public final void goBack() {
        ServiceTask moreScreen = new MoreScreen(getContext());
        // Back goes to a newly built More screen instead of returning through the previous
        // screens.
        moreScreen.navigate(moreScreen, 4);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        // The comparison starts from the constant, so a null investmentType falls through to NONE
        // instead of throwing. Any type other than the fixed deposit name also gives NONE.
        if (AccountType.FIXED_DEPOSIT.getName().equals(this.investmentType)) {
            return AnalyticsTracker.Screen.INVESTMENT_CALCULATOR_FIXED_DEPOSIT_SUCCESS;
        }
        return AnalyticsTracker.Screen.NONE;
    }
}

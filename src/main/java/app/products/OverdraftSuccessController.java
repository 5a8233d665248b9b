/*
 * Success screen shown after an overdraft application is submitted. Going back toggles the
 * controller with TRUE instead of navigating back plainly. Building the view records both the
 * analytics screen and event number 29, the same value getCount returns.
 */
package app.products;

import com.evnorix.nedbank.roa.controllers.ItemCounter;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.analytics.AnalyticsTracker.Screen;

public final class OverdraftSuccessController
        extends SuccessController
        implements ProductSource,
                   ItemCounter {

    public OverdraftSuccessController(SessionController context) {
        super(context);
    }

    @Override
    public final Screen getEventType() {
        return Screen.OVERDRAFT_APPLICATION_SUCCESS;
    }

    @Override
    public final int getCount() {
        return 29;
    }

    @Override
    public final void goBack() {
        Boolean bt = Boolean.TRUE;
        setToggled(bt);
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory v) {
        // The success page is built from the factory that findController returns for
        // apply_overdraft.
        v = v.findController("apply_overdraft");
        SuccessController.SuccessPage page = new SuccessController.SuccessPage(v);
        getContext().getAnalyticsTracker().trackScreen(Screen.OVERDRAFT_APPLICATION_SUCCESS, scope);
        // Called with null extra arguments; like the screen tracking above, it runs on every view
        // build.
        getContext().getEventTracker().trackEvent(29, null, null);
        return page;
    }
}

/*
 * Success page shown after the become-a-client flow. The page reports its screen when constructed
 * and takes its title from the "header" key under the "leadgeneration" child factory. onContinue
 * navigates onward, while goBack may pop two controllers from the host stack instead of one.
 */
package app.activation;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class BecomeClientController extends SuccessController implements ProductSource {

    public BecomeClientController(SessionController session) {
        super(session);
    }

    public final class HeaderView extends SuccessPage {

        public HeaderView(SessionViewFactory session) {
            super(session);
            BecomeClientController.this.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.BECOME_CLIENT_SUCCESS, BecomeClientController.this.screenName);
        }

        @Override
        public final String getTitleKey() {
            return "header";
        }

    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.BECOME_CLIENT_SUCCESS;
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory session) {
        return new HeaderView((SessionViewFactory) session.child("leadgeneration"));
    }

    public final void onContinue() {
        navigate(this, 3);
    }


    /**
     * Back and OK leave the flow: the success page and the become-a-client form below it close,
     * back to the not-activated screen.
     */
    @Override
    public final void goBack() {
        final com.evnorix.nedbank.roa.controllers.ControllerHost host = getContext().getHandler();
        // The list is fetched before the first goBack, but its size and last entry are read only
        // after that call.
        final java.util.List<ui.controllers.ControllerObserver> stack = host.controllerStack.entries;
        host.goBack();
        // A second goBack runs only when more than one entry remains and the last one is an
        // ActivationScreen. With one entry left, or any other type on top, only one step back
        // happens.
        if (stack.size() > 1 && stack.get(stack.size() - 1) instanceof ActivationScreen) {
            host.goBack();
        }
    }
}

/*
 * Final success step of activation. When constructed, and only on a device with fingerprint
 * hardware, it saves the secret buffer's string form as the PIN in the session's vault. It then
 * supplies a success page that reports the finish screen to analytics and adds a single continue
 * button. The view is built through createView under the "activation" child factory, and the fixed
 * count, stage and screen type answer the host's queries.
 */
package app.activation;

import com.evnorix.nedbank.roa.controllers.ItemCounter;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbanklib.util.FingerprintAvailability;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget.LinearWidgetParams;
import com.evnorix.zendroid.views.Selectable;

import app.analytics.AnalyticsTracker;
import app.context.ActivityContext;
import app.model.SecureBuffer;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.service.PinVault;

public final class ActivationController extends SuccessController implements ProductSource, ItemCounter {

    public final SecureBuffer session;

    public ActivationController(SessionController session, SecureBuffer secret) {
        super(session);
        // Must be assigned before fingerprintStore runs, because that method reads this field to
        // get the PIN.
        this.session = secret;
        fingerprintStore(session);
    }

    public final class ActivationView extends SuccessPage {

        public ActivationView(SessionViewFactory session) {
            super(session);
            ActivationController.this.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.ACTIVATION_FINISH, ActivationController.this.screenName);
            // The second tracker event carries the country code from the profile as it is at view
            // creation, so a later country change is not reflected.
            ActivationController.this.getContext().getAppsFlyerTracker().trackEvent(2, ActivationController.this.getContext().profileStore.state.getValue().getCountry().getCode(), null);
        }

        @Override
        public final void addOkButton() {
            ActivityContext viewContext = context;
            // The cast assumes the view's context is a SessionViewFactory; any other context type
            // throws ClassCastException here.
            SessionViewFactory factory = (SessionViewFactory) viewContext;
            LocalizedTextView ok = androidx.activity.e_2.f(factory, factory);
            ok.setText(viewContext.resources.getString("continue_button"));
            ok.withClickListener(new com.google.android.material.textfield.c_2(10, this));
            LinearWidgetParams b = content.addViewFrom(ok);
            // The button gets the page's own padding as its margin on all four sides.
            b.setMargins(padding, padding, padding, padding);
            b.width = -1;
        }

    }

    private void fingerprintStore(SessionController session) {
        // Without fingerprint hardware nothing is saved and the buffer is not read.
        if (FingerprintAvailability.hasFingerprintHardware(session)) {
            PinVault vault = getContext().sessionState;
            String pin = this.session.asString();
            // Any exception from savePin is swallowed, so the controller is still constructed when
            // saving fails.
            try {
                vault.savePin(pin.toString());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACTIVATION_FINISH;
    }

    @Override
    public final int getCount() {
        // The count is a constant reported through ItemCounter and does not depend on any data.
        return 2;
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory session) {
        return new ActivationView((SessionViewFactory) session.child("activation"));
    }

    @Override
    public final int getStage() {
        return 5;
    }

}

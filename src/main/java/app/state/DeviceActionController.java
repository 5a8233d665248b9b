/*
 * Shows the success page after a device-management action and picks its resource path from type: 0
 * gives "device_management.change_name", and any other value gives "device_management.deactivate".
 * Going back finishes with Boolean.TRUE for every type, and createView builds the page through
 * buildActionView for every type.
 */
package app.state;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

/**
 * Shows the result page of a device management action
 */
public final class DeviceActionController extends SuccessController {

    /**
     * Selects the page path only; for example, 0 gives change_name, while 1 or -1 gives
     * deactivate.
     */
    public final int type;

    /**
     * Constructor
     *
     * @param session the session controller
     * @param type    0 for a name change, any other value for a deactivation
     */
    public DeviceActionController(final SessionController session, final int type) {
        super(session);
        this.type = type;
    }

    public final Selectable buildActionView(final SessionViewFactory builder) {
        switch (this.type) {
            case 0:
                return new SuccessPage(builder.withPath("device_management.change_name"));
            default:
                return new SuccessPage(builder.withPath("device_management.deactivate"));
        }
    }

    @Override
    public final void goBack() {
        // Both branches call setDone(Boolean.TRUE), so the result handed back does not depend on
        // type.
        switch (this.type) {
            case 0:
                setDone(Boolean.TRUE);
                return;
            default:
                setDone(Boolean.TRUE);
                return;
        }
    }

    @Override
    public final Selectable createView(final ActivityContext base) {
        // Both branches cast the context and defer to buildActionView, where type is actually
        // used. A context that is not a SessionViewFactory throws ClassCastException.
        switch (this.type) {
            case 0:
                return buildActionView((SessionViewFactory) base);
            default:
                return buildActionView((SessionViewFactory) base);
        }
    }
}

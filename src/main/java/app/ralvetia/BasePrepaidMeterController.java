/*
 * Base detail screen for one prepaid meter. Subclasses supply only the key under which the view's
 * factory is scoped. Each screen view sends a transaction-detail analytics event and invalidates
 * the cached meter group. createView builds a MeterDetailsView with this controller as both its
 * owner and its screen controller.
 */
package app.ralvetia;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.more.DetailScreenBase;
import app.service.BankingRequests;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.zendroid.views.Selectable;

public abstract class BasePrepaidMeterController<ITEM extends PrepaidAccount> extends DetailScreenBase<ITEM> {
    /** The same as {@link #item}: the meter shown. */
    public final ITEM meter;

    public BasePrepaidMeterController(SessionController c, ITEM item) {
        super(c, item);
        this.meter = item;
    }

    /**
     * Child key passed to the view factory in createView; each subclass picks its own.
     */
    public abstract String getMeterListKey();

    @Override
    public final void trackScreenView() {
        getSession().getAnalyticsTracker().trackScreenResource(AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL, 8, this.tag);
        getSession().primaryCookieStore.invalidate(BankingRequests.CacheGroup.RALVETIA_METERS);
    }

    @Override
    public final AnalyticsTracker.Screen getScreenType() {
        return AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL;
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        // The context must be a SessionViewFactory, or the cast throws. child(getMeterListKey())
        // scopes the detail view to the subclass's key.
        return new MeterDetailsView(this, (SessionViewFactory) ((SessionViewFactory) context).child(getMeterListKey()), this);
    }
}

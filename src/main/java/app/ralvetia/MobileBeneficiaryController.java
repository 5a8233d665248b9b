/*
 * Detail screen for one cellular beneficiary. Each screen view invalidates the cached
 * mobile-beneficiary group. loadData starts a BeneficiaryLoadTask for the item. createRequest
 * sends a DeleteBeneficiaryRequest carrying the screen tag and the item's id. createView builds
 * MobileBeneficiaryDetailsView under "mobile_beneficiary_detail".
 */
package app.ralvetia;

import app.analytics.AnalyticsTracker;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.more.DetailScreenBase;
import app.service.BankingRequests;
import app.ws.ralvetia.DeleteBeneficiaryRequest;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccount;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.views.Selectable;
import navigation.ServiceTask;

public final class MobileBeneficiaryController extends DetailScreenBase<CellularAccount> {
    public MobileBeneficiaryController(SessionController c, CellularAccount input) {
        super(c, input);
    }

    @Override
    public final AnalyticsTracker.Screen getScreenType() {
        return AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL;
    }

    @Override
    public final void trackScreenView() {
        // Unlike BasePrepaidMeterController, no analytics event is sent here; only the cache is
        // invalidated.
        getSession().primaryCookieStore.invalidate(BankingRequests.CacheGroup.MOBILE_BENEFICIARIES);
    }

    @Override
    public final void loadData() {
        ServiceTask task = new BeneficiaryLoadTask(getSession(), this.item);
        task.navigate(task, 0);
    }

    @Override
    public final ResultHolder<EmptyResponse> createRequest() {
        // The request runs through the session's primary cookie store, and the returned holder
        // carries its EmptyResponse.
        return getSession().primaryCookieStore.execute(new DeleteBeneficiaryRequest(this.tag, this.item.getId()));
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        return new MobileBeneficiaryDetailsView(this, (SessionViewFactory) ((SessionViewFactory) context).child("mobile_beneficiary_detail"), this);
    }
}

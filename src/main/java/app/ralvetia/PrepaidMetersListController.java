/*
 * Meter list for WaterAccount items built on PrepaidBeneficiaryListController. The result comes
 * from the cookie store's prepaid meter status for the customer. A raw account list is wrapped as
 * a WaterMeterList, and each chosen account opens a WaterMetersDetailController.
 */
package app.ralvetia;

import app.cache.ResultHolder;
import app.config.SessionController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccountList;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.WaterAccount;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.WaterMeterList;
import com.evnorix.zendroid.webservice.WsResponse;

import java.util.List;

public final class PrepaidMetersListController extends PrepaidBeneficiaryListController<WaterAccount, WaterMeterList> {
    public PrepaidMetersListController(SessionController context) {
        super(context);
    }

    @Override
    public final WsResponse createResponse(List list) {
        // Unlike the beneficiary list, a null list is passed into WaterMeterList unchanged.
        PrepaidAccountList accounts = (PrepaidAccountList) list;
        return new WaterMeterList(accounts);
    }

    @Override
    public final ResultHolder<WaterMeterList> createResult() {
        return getContext().primaryCookieStore.getPrepaidMeterStatus(customerId);
    }

    @Override
    public final BasePrepaidMeterController createMeterController(PrepaidAccount item) {
        // The cast assumes every item in this list is a WaterAccount.
        return new WaterMetersDetailController(getContext(), (WaterAccount) item);
    }
}

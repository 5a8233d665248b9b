/*
 * Gives the generic prepaid list controller its electricity details. Those are the cached meter
 * list from the primary cookie store keyed by customerId, how a loaded raw list is wrapped, and
 * which detail controller opens for a chosen meter.
 */
package app.ralvetia;

import app.cache.ResultHolder;
import app.config.SessionController;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ElectricityAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccountList;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.ElectricityMeterList;
import com.evnorix.zendroid.webservice.WsResponse;

import java.util.List;

/**
 * The client's electricity meters: wraps loaded accounts in an ElectricityMeterList and opens a
 * detail screen per meter.
 */
public final class ElectricityMeterListController extends PrepaidBeneficiaryListController<ElectricityAccount, ElectricityMeterList> {
    public ElectricityMeterListController(SessionController context) {
        super(context);
    }

    @Override
    public final WsResponse createResponse(List list) {
        // The raw list must actually be a PrepaidAccountList, or this cast throws.
        return new ElectricityMeterList((PrepaidAccountList) list);
    }

    @Override
    public final ResultHolder<ElectricityMeterList> createResult() {
        return getContext().primaryCookieStore.getPrepaidMeter(customerId);
    }

    @Override
    public final BasePrepaidMeterController createMeterController(PrepaidAccount item) {
        // Every item handed in must be an ElectricityAccount for this cast to succeed.
        return new ElectricityMetersDetailController(getContext(), (ElectricityAccount) item);
    }
}

package app.ralvetia;

import app.cache.ResultHolder;
import app.config.SessionController;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ElectricityAccount;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.DeleteElectricityMeter;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;

import navigation.ServiceTask;

/**
 * Detail screen for one electricity meter; its request deletes that meter by id.
 */
public final class ElectricityMetersDetailController extends BasePrepaidMeterController<ElectricityAccount> {
    public ElectricityMetersDetailController(SessionController context, ElectricityAccount item) {
        super(context, item);
    }

    @Override
    public final ResultHolder<EmptyResponse> createRequest() {
        return getContext().primaryCookieStore.execute(new DeleteElectricityMeter(key, meter.getId()));
    }

    @Override
    public final void openEditScreen() {
        // Editing opens the electricity meter form prefilled with this meter; a change ends this
        // screen with the form's result.
        ServiceTask task = new ElectricityMetersEditController(getContext(), meter);
        task.navigate(task, 0);
    }

    @Override
    public final String getMeterListKey() {
        return "electricity_meters_detail";
    }
}

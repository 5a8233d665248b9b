/*
 * Detail step for one water meter. createRequest sends a DeleteWaterMeter for the meter's id
 * through the cookie store. openEditScreen navigates to a WaterMetersController holding the same
 * meter, and water_meters_detail is the meter list key.
 */
package app.ralvetia;

import app.cache.ResultHolder;
import app.config.SessionController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.WaterAccount;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.DeleteWaterMeter;
import navigation.ServiceTask;

public final class WaterMetersDetailController extends BasePrepaidMeterController<WaterAccount> {
    public WaterMetersDetailController(SessionController context, WaterAccount item) {
        super(context, item);
    }

    @Override
    public final ResultHolder<EmptyResponse> createRequest() {
        return getContext().primaryCookieStore.execute(new DeleteWaterMeter(key, meter.getId()));
    }

    @Override
    public final void openEditScreen() {
        // The edit controller receives the meter, so its createRequest builds an UpdateWaterMeter
        // instead of a validation request.
        ServiceTask task = new WaterMetersController(getContext(), meter);
        task.navigate(task, 0);
    }

    @Override
    public final String getMeterListKey() {
        return "water_meters_detail";
    }
}

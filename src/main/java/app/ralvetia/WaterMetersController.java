/*
 * Add-or-edit form for a water meter built on PrepaidItemsController. With no meter, createRequest
 * gives a ValidateWaterMeter; with a meter, it gives an UpdateWaterMeter carrying it. It reports
 * the WATER product type and water_meters as its meter list key.
 */
package app.ralvetia;

import app.config.SessionController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.WaterAccount;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.MeterRequest;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.UpdateWaterMeter;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.ValidateWaterMeter;

public final class WaterMetersController extends PrepaidItemsController<WaterAccount> {
    public WaterMetersController(SessionController context) {
        // The one-argument form passes a null meter and true; the two-argument form always passes
        // false, even when its meter is null.
        super(context, null, true);
    }

    public WaterMetersController(SessionController context, WaterAccount meter) {
        super(context, meter, false);
    }

    @Override
    public final MeterRequest createRequest() {
        return selectedItem == null ? new ValidateWaterMeter(key) : new UpdateWaterMeter(key, (WaterAccount) selectedItem);
    }

    @Override
    public final ProductType getProductType() {
        return ProductType.WATER;
    }

    @Override
    public final String getMeterListKey() {
        return "water_meters";
    }
}

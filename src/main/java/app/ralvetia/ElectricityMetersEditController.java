/*
 * The electricity form on top of PrepaidItemsController, which does the fields, checks,
 * confirmation and saving. This class supplies only the request, the ELECTRICITY product type that
 * picks the providers, and the text path.
 */
package app.ralvetia;

import app.config.SessionController;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ElectricityAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.MeterRequest;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.UpdateElectricityMeter;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.ValidateElectricityMeter;

/**
 * Form for an electricity meter: with no meter it validates a new one, with a meter it updates it.
 */
public final class ElectricityMetersEditController extends PrepaidItemsController<ElectricityAccount> {
    public ElectricityMetersEditController(SessionController context, ElectricityAccount meter) {
        // The base recomputes the add flag from the meter itself, so both agree: a null meter
        // means adding.
        super(context, meter, meter == null);
    }

    @Override
    public final MeterRequest createRequest() {
        // With no meter it sends a validate request for a new meter. Otherwise it sends an update
        // request carrying the existing meter.
        return selectedItem == null ? new ValidateElectricityMeter(key) : new UpdateElectricityMeter(key, (ElectricityAccount) selectedItem);
    }

    @Override
    public final ProductType getProductType() {
        return ProductType.ELECTRICITY;
    }

    @Override
    public final String getMeterListKey() {
        return "electricity_meters";
    }
}

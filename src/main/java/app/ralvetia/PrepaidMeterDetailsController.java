/*
 * Meter details controller built from a validation request and a chosen provider. Its title is
 * read from the parent screen's getScreenTitle on every call rather than stored, so it always
 * matches that screen.
 */
package app.ralvetia;

import app.config.SessionController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.MeterValidationRequest;

public final class PrepaidMeterDetailsController extends MeterDetailsBase {
    public final ParentScreen parent;

    public PrepaidMeterDetailsController(ParentScreen parentScreen, SessionController c, MeterValidationRequest meterValidationRequest, Provider provider) {
        super(c, meterValidationRequest, provider);
        this.parent = parentScreen;
    }

    @Override
    public final String getTitle() {
        return this.parent.getScreenTitle();
    }
}

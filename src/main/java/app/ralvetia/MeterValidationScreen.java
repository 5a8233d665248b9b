/*
 * Meter validation controller whose createRequest returns the title of the owner's outer
 * controller. The MeterValidationRequest is passed only to the PrepaidMeterController constructor.
 */
package app.ralvetia;

import app.config.SessionController;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.MeterValidationRequest;

public final class MeterValidationScreen extends PrepaidMeterController {
    public final Owner owner;

    public MeterValidationScreen(Owner owner, SessionController c, MeterValidationRequest forRequest) {
        super(c, forRequest);
        this.owner = owner;
    }

    @Override
    public final String createRequest() {
        return this.owner.outer.getTitle();
    }
}

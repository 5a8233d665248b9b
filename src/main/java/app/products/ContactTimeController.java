/*
 * List picker of contact times for the insurance flow, identified by the key contact_time and
 * built on ToolbarHost with the given list.
 */
package app.products;

import com.evnorix.nedbank.roa.controllers.ToolbarHost;

import java.util.ArrayList;

import contact.ContactTime;
import app.config.SessionController;

public final class ContactTimeController extends ToolbarHost<ContactTime> {

    public final InsuranceController owner;

    public ContactTimeController(InsuranceController top, SessionController k, ArrayList tt) {

        owner = top;

        super(k, tt);
    }

    @Override
    public final String getKey() {
        return "contact_time";
    }
}

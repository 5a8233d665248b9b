/*
 * List picker of contact methods for the insurance flow, identified by the key contact_method and
 * built on ToolbarHost with the given list.
 */
package app.products;

import com.evnorix.nedbank.roa.controllers.ToolbarHost;

import java.util.ArrayList;

import contact.ContactMethod;
import app.config.SessionController;

public final class ContactMethodController extends ToolbarHost<ContactMethod> {

    public final InsuranceController owner;

    public ContactMethodController(InsuranceController controller, SessionController k, ArrayList mt) {

        owner = controller;

        super(k, mt);
    }

    @Override
    public final String getKey() {
        return "contact_method";
    }
}

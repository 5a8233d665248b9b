/*
 * Puts the contact method picked from the list into the insurance controller's contactMethodPicker
 * selection.
 */
package app.products;

import java.io.Serializable;

import contact.ContactMethod;
import controllers.Result;
import results.ResultHandler;

public final class ContactMethodHandler extends ResultHandler {

    public final InsuranceController owner;

    public ContactMethodHandler(InsuranceController controller) {

        owner = controller;
    }

    @Override
    public final void onResult(Serializable e) {

        Result result = (Result) e;
        // Only a successful result with a non-null value changes the selection; otherwise the
        // earlier choice stays. The input must be a Result, or the cast throws.
        if (result.isSuccess()) {

            e = result.value;
            if (e != null) {
                ContactMethod obj = (ContactMethod) e;
                InsuranceController controller = owner;
                controller.contactMethodPicker.selection.setValue(obj);
            }
        }
    }
}

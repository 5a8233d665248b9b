/*
 * Puts the contact time picked from the list into the insurance controller's contactTimePicker
 * selection.
 */
package app.products;

import java.io.Serializable;

import contact.ContactTime;
import controllers.Result;
import results.ResultHandler;

public final class ContactTimeHandler extends ResultHandler {

    public final InsuranceController owner;

    public ContactTimeHandler(InsuranceController controller) {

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
                ContactTime obj = (ContactTime) e;
                InsuranceController controller = owner;
                controller.contactTimePicker.selection.setValue(obj);
            }
        }
    }
}

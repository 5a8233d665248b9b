/*
 * Puts the insurance product picked from the list into the insurance controller's productPicker
 * selection.
 */
package app.products;

import com.evnorix.nedbank.roa.ws.model.more.apply.InsuranceProduct;

import java.io.Serializable;

import controllers.Result;
import results.ResultHandler;

public final class ProductSelectionHandler extends ResultHandler {

    public final InsuranceController owner;

    public ProductSelectionHandler(InsuranceController controller) {

        owner = controller;
    }

    @Override
    public final void onResult(Serializable e) {

        Result result = (Result) e;
        // Only a successful Result with a non-null value updates the selection. Failures and null
        // values leave the current product in place, and a non-Result input throws on the cast.
        if (result.isSuccess()) {

            e = result.value;
            if (e != null) {
                InsuranceProduct obj = (InsuranceProduct) e;
                InsuranceController controller = owner;
                controller.productPicker.selection.setValue(obj);
            }
        }
    }
}

/*
 * List picker of insurance products for the insurance controller, identified by the key
 * product_required and built on ToolbarHost with the given list.
 */
package app.products;

import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.ws.model.more.apply.InsuranceProduct;

import java.util.ArrayList;

import app.config.SessionController;

public final class ProductListController extends ToolbarHost<InsuranceProduct> {

    public final InsuranceController owner;

    public ProductListController(InsuranceController me, SessionController k, ArrayList l) {

        owner = me;
        super(k, l);
    }

    @Override
    public final String getKey() {
        return "product_required";
    }
}

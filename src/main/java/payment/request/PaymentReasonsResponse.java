/*
 * Holds payment reasons in one of two forms: a grouping wrapped in a BopGroupingResponse under
 * "paymentReasons", or a list of subcategories. Each constructor fills one form and leaves the
 * other null.
 */
package payment.request;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.transfer.BopGroupingList;
import com.evnorix.nedbank.roa.ws.model.transfer.BopSubcategoryList;
import com.evnorix.nedbank.roa.ws.model.transfer.BopGroupingResponse;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

public final class PaymentReasonsResponse implements WsResponse, Serializable {

    /**
     * It is transient, so Java serialization skips it, and so does Gson under its default
     * settings.
     */
    private transient BopSubcategoryList bopCategories;

    @SerializedName("paymentReasons")
    private BopGroupingResponse paymentReasons;

    public PaymentReasonsResponse(final BopGroupingList grouping) {
        this.paymentReasons = new BopGroupingResponse(grouping);
    }

    public PaymentReasonsResponse(BopSubcategoryList categories) {
        this.bopCategories = categories;
    }

    public BopSubcategoryList getBopCategories() {
        return this.bopCategories;
    }

    public BopGroupingList getBopGrouping() {
        // Unwraps the grouping and returns null when this instance was built from a subcategory
        // list.
        return (this.paymentReasons == null) ? null : this.paymentReasons.getBopGrouping();
    }
}

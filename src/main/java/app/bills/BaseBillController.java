/*
 * A base search controller for bill beneficiaries; subclasses supply only the fetch. It wraps
 * result lists in a BillBeneficiariesResponse and reads the lists back out of it. It renders each
 * Bill as a two-line row whose click goes to a BillClickListener. Inner classes provide the row
 * view with no start or end offset, the padded list section and the detail section.
 */
package app.bills;

import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.BillClickListener;
import com.evnorix.nedbank.roa.controllers.SearchController;
import com.evnorix.nedbank.roa.views.ListItemView;
import com.evnorix.nedbanklib.util.NedbankFormatter;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.webservice.WsResponse;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.BillList;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;
import com.evnorix.nedbank.roa.ws.msg.transfer.bill.BillBeneficiariesResponse;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import java.io.Serializable;
import java.util.List;

public abstract class BaseBillController extends SearchController<Bill, BillList, BillBeneficiariesResponse> {
    protected BaseBillController(SessionController context) {
        super(context);
    }

    @Override
    public final ZenView createView(SessionViewFactory context) {
        return new BillView(context);
    }

    @Override
    public final WsResponse buildResponse(List list) {
        // A null list produces an empty response instead of null, so callers always receive a
        // response object.
        BillList beneficiaries = (BillList) list;
        return beneficiaries == null
                ? new BillBeneficiariesResponse()
                : new BillBeneficiariesResponse(beneficiaries);
    }

    @Override
    public final ViewProvider createProvider(SessionViewFactory context) {
        return new BillItemHolder((SessionViewFactory) context.child("bills"));
    }

    @Override
    public final void bindView(SessionViewFactory context, ZenView view, Serializable value) {
        Bill bill = (Bill) value;
        BillView billView = (BillView) view;

        // The title is the bill name. The subtitle joins the external reference and the provider
        // name, for example "REF1 (Provider A)".
        billView.titleText.setText(bill.getName());
        // the value is read but not used
        String defaultText = NedbankFormatter.DEFAULT_TEXT;
        billView.subtitleText.setText(bill.getExternalReference() + " (" + bill.getServiceProviderName() + ")");
        // The listener holds this controller and the bill bound to the row.
        billView.setClickListener(new BillClickListener(this, 8, bill));
    }

    @Override
    public final ViewProvider createProvider(ActivityContext context) {
        // Delegates to the SessionViewFactory overload; a context of any other type throws
        // ClassCastException.
        return createProvider((SessionViewFactory) context);
    }

    @Override
    public final List getItems(WsResponse response) {
        // The response is itself the list, so getItems and getRecords return the same object.
        return ((BillBeneficiariesResponse) response);
    }

    @Override
    public final List getRecords(WsResponse response) {
        return ((BillBeneficiariesResponse) response);
    }

    @Override
    public final List newList() {
        return new BillList();
    }

    @Override
    public final AsyncListController createHolder() {
        // The detail holder uses the controller's own context.
        return new BillDetailHolder(getContext());
    }

    public final class BillView extends ListItemView {
        public BillView(SessionViewFactory activity) {
            super(activity);
            setStartOffset(0);
            setEndOffset(0);
        }
    }

    public final class BillItemHolder extends SearchController<Bill, BillList, BillBeneficiariesResponse>.SearchSection {
        public BillItemHolder(SessionViewFactory context) {
            super(context);
            // The list padding is the session's content.padding size in pixels.
            listView.setPadding(context.session.getDimensionPixelSize("content.padding"));
        }
    }

    public final class BillDetailHolder extends SearchController<Bill, BillList, BillBeneficiariesResponse>.DetailSection {
        public BillDetailHolder(SessionController context) {
            super(context);
        }
    }
}

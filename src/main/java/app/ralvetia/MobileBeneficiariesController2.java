/*
 * Searchable list of a customer's cellular beneficiaries. createResult fetches the list through a
 * cached GetBeneficiariesRequest. parseItems and parseSearchItems hand the BeneficiaryList
 * straight back as the item list, and bindItem fills each BeneficiaryItemView with a name, a
 * number and the provider. createView wraps the screen in BeneficiaryListScreen under the
 * mobile_beneficiaries child factory, and createPresenter supplies the inner
 * BeneficiaryListController. The inherited SearchController calls these overridden hooks.
 */
package app.ralvetia;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.service.BankingRequests.CacheGroup;
import app.ws.ralvetia.BeneficiaryList;
import app.ws.ralvetia.GetBeneficiariesRequest;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.ItemActionListener;
import com.evnorix.nedbank.roa.controllers.SearchController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccountList;
import com.evnorix.nedbank.roa.views.ListItemView;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.webservice.WsResponse;
import com.evnorix.nedbanklib.util.NedbankFormatter;

import java.io.Serializable;
import java.util.List;

public final class MobileBeneficiariesController2 extends SearchController<CellularAccount, CellularAccountList, BeneficiaryList> {
    @Override
    public final ZenView createItemView(SessionViewFactory viewFactory) {
        return new BeneficiaryItemView(viewFactory);
    }

    @Override
    public final WsResponse createResponse(List list) {
        CellularAccountList accounts = (CellularAccountList) list;
        // A null list yields an empty BeneficiaryList instead of null, so callers always receive a
        // response object.
        return accounts == null ? new BeneficiaryList() : new BeneficiaryList(accounts);
    }

    @Override
    public final ViewProvider createView(SessionViewFactory sessionViewFactory) {
        // The factory is narrowed to the mobile_beneficiaries child before the screen is built,
        // and the cast assumes child returns a SessionViewFactory.
        return new BeneficiaryListScreen(this, (SessionViewFactory) sessionViewFactory.child("mobile_beneficiaries"));
    }

    /**
     * The request is built from customerId, and the cached entry is tagged with the
     * MOBILE_BENEFICIARIES cache group alongside its expiry.
     */
    @Override
    public final ResultHolder<BeneficiaryList> createResult() {
        // cached for 30 minutes
        return getContext().primaryCookieStore.cacheEntry(new GetBeneficiariesRequest(customerId), 1800000L, new Object[]{CacheGroup.MOBILE_BENEFICIARIES});
    }

    /**
     * Both casts assume the list pairs CellularAccount items with BeneficiaryItemView views; any
     * other pairing throws ClassCastException.
     */
    @Override
    public final void bindItem(SessionViewFactory viewFactory, ZenView view, Serializable item) {
        CellularAccount choice = (CellularAccount) item;
        ListItemView holder = (BeneficiaryItemView) view;
        holder.titleView.setText(choice.getName());
        TextElement subtitle = holder.subtitleView;
        String mobileNumber = choice.getMobileNumber();
        String separator = NedbankFormatter.BLACK_CIRCLE;
        // For mobile number 0820000000 and provider name X, the subtitle becomes "0820000000 (X)".
        // A null part shows as the text null through string concatenation.
        subtitle.setText(mobileNumber + " (" + choice.getServiceProviderName() + ")");
        // A tap opens the number's detail.
        holder.setOnClick(new ItemActionListener(this, 7, choice));
    }

    /**
     * The BeneficiaryList response is itself the List of items, so it is returned as is; any other
     * response type fails the cast.
     */
    @Override
    public final List parseItems(WsResponse response) {
        return (BeneficiaryList) response;
    }

    /**
     * Search responses use the same cast as full ones, so both paths must return a
     * BeneficiaryList.
     */
    @Override
    public final List parseSearchItems(WsResponse response) {
        return (BeneficiaryList) response;
    }

    /**
     * The empty item list has the same CellularAccountList type that createResponse casts to.
     */
    @Override
    public final List createItems() {
        return new CellularAccountList();
    }

    @Override
    public final AsyncListController createPresenter() {
        return new BeneficiaryListController(getContext());
    }

    /**
     * Leaves the context null; the public constructor is the one that supplies a context.
     */
    protected MobileBeneficiariesController2() {
        super(null);
    }

    public MobileBeneficiariesController2(SessionController context) {
        super(context);
    }

    /**
     * Row view with its top and bottom padding removed; bindItem sets its title, its subtitle and
     * its click action.
     */
    public final class BeneficiaryItemView extends ListItemView {
        public BeneficiaryItemView(SessionViewFactory viewFactory) {
            super(viewFactory);
            setTopPadding(0);
            setBottomPadding(0);
        }
    }

    /**
     * Presenter with no overrides of its own. It only binds the inherited
     * SearchController.Presenter to this controller as enclosing instance and passes the session
     * on.
     */
    public final class BeneficiaryListController
            extends SearchController<CellularAccount, CellularAccountList, BeneficiaryList>.Presenter {
        public BeneficiaryListController(SessionController controller) {
            super(controller);
        }
    }
}

/*
 * Generic searchable list of prepaid accounts, typed by the item and by the MeterList response
 * that carries them. Each response is used directly as the item list, for the first page and for
 * further pages alike. Each row shows the name and "number (provider)" and gets an
 * ItemActionListener holding its meter. The list view is built under the "beneficiaries" child
 * factory, and subclasses provide createMeterController for a chosen item.
 */
package app.ralvetia;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.ItemActionListener;
import com.evnorix.nedbank.roa.controllers.SearchController;
import com.evnorix.nedbank.roa.views.ListItemView;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccountList;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.MeterList;
import com.evnorix.nedbanklib.util.NedbankFormatter;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;
import java.util.List;

public abstract class PrepaidBeneficiaryListController<ITEM extends PrepaidAccount, RESPONSE extends MeterList<ITEM>> extends SearchController<ITEM, PrepaidAccountList<ITEM>, RESPONSE> {

    /**
     * Presenter with selection turned off: isSelectable always returns false.
     */
    public final class MeterListPresenter extends SearchController<ITEM, PrepaidAccountList<ITEM>, RESPONSE>.Presenter {
        public MeterListPresenter(SessionController c) {
            super(c);
        }

        @Override
        public final boolean isSelectable() {
            return false;
        }
    }

    /**
     * Row view with horizontal and vertical padding set to zero; bindItem fills its title and
     * subtitle.
     */
    public final class MeterItemView extends ListItemView {
        public MeterItemView(SessionViewFactory d) {
            super(d);
            setHorizontalPadding(0);
            setVerticalPadding(0);
        }
    }

    /**
     * Passes a null controller to the superclass; the public constructor supplies a session.
     */
    protected PrepaidBeneficiaryListController() {
        super(null);
    }

    public PrepaidBeneficiaryListController(SessionController context) {
        super(context);
    }

    /**
     * Builds the detail controller for a given prepaid item; each subclass chooses the concrete
     * type.
     */
    public abstract BasePrepaidMeterController createMeterController(PrepaidAccount item);

    @Override
    public final void bindItem(SessionViewFactory d, ZenView view, Serializable item) {
        // Both casts require items to be PrepaidAccount instances and views to come from
        // createMeterItemView; anything else throws ClassCastException.
        PrepaidAccount meter = (PrepaidAccount) item;
        MeterItemView itemView = (MeterItemView) view;
        itemView.titleView.setText(meter.getName());
        String defaultFormat = NedbankFormatter.DEFAULT_FORMAT;
        // For example, number 0123 with provider name X shows "0123 (X)"; a null provider name
        // appears as "0123 (null)" by string concatenation.
        itemView.subtitleView.setText(meter.getNumber() + " (" + meter.getServiceProviderName() + ")");
        itemView.setOnClick(new ItemActionListener(this, 6, meter));
    }

    @Override
    public final List readItems(WsResponse response) {
        // MeterList is itself a List, so the cast hands back the response unchanged rather than
        // copying its items.
        return (MeterList) response;
    }

    @Override
    public final List readMoreItems(WsResponse response) {
        // Later pages are read the same way as the first.
        return (MeterList) response;
    }

    @Override
    public final List createItems() {
        // Starts from an empty PrepaidAccountList.
        return new PrepaidAccountList<>();
    }

    @Override
    public final AsyncListController createPresenter() {
        return new MeterListPresenter(getSession());
    }

    /** The list's view, under "beneficiaries". */
    public final ViewProvider<SessionViewFactory> createListView(SessionViewFactory d) {
        return new PrepaidBeneficiariesListView(this, (SessionViewFactory) d.child("beneficiaries"));
    }

    public final ViewProvider createView(ActivityContext context) {
        // The context must be a SessionViewFactory. Both createView overloads go through
        // createListView, so the list is always scoped under "beneficiaries".
        return createListView((SessionViewFactory) context);
    }

    @Override
    public final ViewProvider createView(SessionViewFactory context) {
        return createListView(context);
    }

    @Override
    public final ZenView createMeterItemView(SessionViewFactory d) {
        return new MeterItemView(d);
    }
}

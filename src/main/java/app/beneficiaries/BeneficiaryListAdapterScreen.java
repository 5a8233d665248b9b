/*
 * Adapts an asynchronous transaction list for the beneficiary list screen. It mirrors load
 * progress into the list controller's loading flag: TRUE when a load starts, and FALSE after the
 * base class has finished its own handling. It also builds the linear layout manager the list
 * panel uses.
 */
package app.beneficiaries;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.TransactionList;
import com.evnorix.zendroid.views.ZenRecyclerView;

import app.config.SessionViewFactory;
import beneficiary.BeneficiaryPaymentsResponse;
import app.screen.ScreenContext;

public final class BeneficiaryListAdapterScreen extends AsyncListController.Adapter<TransactionList, BeneficiaryPaymentsResponse> {
    public final BeneficiaryListController2.BeneficiaryListScreen listScreen;

    @Override
    public final void onLoadFinished() {
        // The base class runs first, so loading is cleared only after it has processed the
        // finished load.
        super.onLoadFinished();
        this.listScreen.controller.loading.setValue(Boolean.FALSE);
    }

    @Override
    public final void onLoadStarted() {
        this.listScreen.controller.loading.setValue(Boolean.TRUE);
    }

    @Override
    public final LinearLayoutManager createLayoutManager(ListPanel listPanel) {
        ScreenContext context = listPanel.context;
        AsyncListController<TransactionList, BeneficiaryPaymentsResponse> listController = this.listController;
        // Orientation is read before prepareLayout and passed to the constructor; the false flag
        // keeps items in normal, non-reversed order.
        int orientation = listController.getOrientation();
        listController.prepareLayout();
        ZenRecyclerView.ZenLinearLayoutManager zenLinearLayoutManager = new ZenRecyclerView.ZenLinearLayoutManager(context, orientation, false);
        // Orientation is read again after prepareLayout; 1 (vertical) gives a child size of -1
        // (match parent), and any other value gives -2 (wrap content).
        zenLinearLayoutManager.childLayoutSize = listController.getOrientation() == 1 ? -1 : -2;
        zenLinearLayoutManager.n1(0);
        return zenLinearLayoutManager;
    }

    public BeneficiaryListAdapterScreen(BeneficiaryListController2.BeneficiaryListScreen beneficiaryListScreen, SessionViewFactory sessionViewFactory, AsyncListController<TransactionList, BeneficiaryPaymentsResponse> asyncListController) {
        super(sessionViewFactory, asyncListController);
        this.listScreen = beneficiaryListScreen;
    }
}

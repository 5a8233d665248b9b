/*
 * A list page of the asynchronous beneficiaries list that lays its items out with
 * BeneficiaryListController's tile layout manager. The manager follows the list controller's
 * orientation, sizes items to that orientation and adds the beneficiary button padding as the
 * margin around each item.
 */
package app.beneficiaries;

import app.context.ActivityContext;
import app.config.SessionViewFactory;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiariesResponse;
import androidx.recyclerview.widget.LinearLayoutManager;
import java.util.ArrayList;

public final class BeneficiaryListScreen extends AsyncListController.ListPage<ArrayList<Beneficiary>, BeneficiariesResponse>
{
    public final BeneficiaryListController.BeneficiaryList outer;
    
    public BeneficiaryListScreen(final BeneficiaryListController.BeneficiaryList outer, final SessionViewFactory sessionViewFactory, final AsyncListController asyncListController) {
        super(sessionViewFactory, asyncListController);
        this.outer = outer;
    }
    
    @Override
    public final LinearLayoutManager createLayoutManager(final ListPanel list) {
        // Two hops reach the controller that owns the list, because TileLayoutManager is an inner
        // class that needs an instance of that controller.
        final BeneficiaryListController outer = this.outer.outer;
        final ActivityContext b = list.context;
        final AsyncListController<ArrayList<Beneficiary>, BeneficiariesResponse> listController = this.listController;
        final int orientation = listController.getOrientation();
        listController.isReverseLayout();
        // The layout is never reversed here, because false is passed whatever the list controller
        // reports.
        final ZenRecyclerView.ZenLinearLayoutManager manager = outer.new TileLayoutManager(b, orientation, false);
        // Vertical lists stretch their items, horizontal ones wrap them
        manager.width = ((listController.getOrientation() == 1) ? -1 : -2);
        // The margin comes from the "beneficiary_button_padding" dimension of this page's
        // resources.
        manager.applyMargin(this.context.resources.getDimension("beneficiary_button_padding"));
        return manager;
    }
}

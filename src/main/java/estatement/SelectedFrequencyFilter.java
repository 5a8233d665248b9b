/*
 * A ToolbarHost over EstatementValue options whose filter key follows the view model.
 */
package estatement;

import java.util.ArrayList;

import app.config.SessionController;
import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.ws.model.banking.account.EstatementValue;

public final class SelectedFrequencyFilter extends ToolbarHost<EstatementValue> {
    public final EstatementViewModel viewModel;

    @Override
    public final String getFilterKey() {
        // Read on every call, so it returns the key AccountsLoadObserver last derived from the
        // frequency code.
        return viewModel.frequencyKey.getValue();
    }

    public SelectedFrequencyFilter(EstatementViewModel estatementViewModel, SessionController controller, ArrayList arrayList) {
        super(controller, arrayList);
        this.viewModel = estatementViewModel;
    }
}

/*
 * A ToolbarHost over a list of EstatementFrequency options whose filter key is always frequency.
 * The options list and controller go straight to the superclass, and the view model is kept in a
 * field.
 */
package estatement;

import java.util.ArrayList;

import app.config.SessionController;
import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.ws.model.banking.account.EstatementFrequency;

public final class FrequencyFilter extends ToolbarHost<EstatementFrequency> {
    public final EstatementViewModel viewModel;

    @Override
    public final String getFilterKey() {
        return "frequency";
    }

    public FrequencyFilter(EstatementViewModel estatementViewModel, SessionController controller, ArrayList arrayList) {
        super(controller, arrayList);
        this.viewModel = estatementViewModel;
    }
}

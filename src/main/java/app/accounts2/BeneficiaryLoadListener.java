/*
 * Waits for the beneficiary page's result. If that result carries a list, it opens the beneficiary
 * selection flow for the screen's account with those beneficiaries.
 */
package app.accounts2;

import app.observable.EventValue;
import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.controllers.transfer.BeneficiarySelectionController;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

import java.util.ArrayList;

public final class BeneficiaryLoadListener extends ChildControllers.Subscription<ControllerResult<ArrayList<Beneficiary>>>
{
	public final AbstractFormController screen;

	public BeneficiaryLoadListener(AbstractFormController screen, ChildControllers childControllers, PersistentValue setter)
	{
		this.screen = screen;
		childControllers.super(setter);
	}

	@Override
	public final void onChanged(EventValue<ControllerResult<ArrayList<Beneficiary>>> result)
	{
		if (result.getValue() != null)
		{
			// Unbinds on the first non-null result, so later emissions cannot start the selection
			// flow a second time.
			unbind();
			// An empty result opens nothing, and the subscription is already removed at this
			// point.
			if (result.getValue().isPresent())
			{
				AbstractFormController abstractFormController = screen;
				ServiceTask task = new BeneficiarySelectionController(abstractFormController.getSession(), abstractFormController.account, result.getValue().value);
				task.navigate(task, 0);
			}
		}
	}
}

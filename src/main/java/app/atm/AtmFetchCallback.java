package app.atm;

import binding.Binder;
import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import ui.controllers.Controller;
import loading.Request;

/**
 * Publishes fetched ATMs to the host, or shows the error. finish runs first in both cases.
 */
public final class AtmFetchCallback extends Binder.Callback<AtmLocation[]>
{
	public final NavigationHost host;

	public AtmFetchCallback(
		NavigationHost host,
		Controller controller,
		Request request)
	{
		this.host = host;
		controller.super(request);
	}

	@Override
	public final void onFailure(Exception e) {
		finish();
		host.showError(e);
	}

	@Override
	public final void onSuccess(Object result) {
		AtmLocation[] atms = (AtmLocation[]) result;
		finish();
		// Setting the ATM array notifies the host's observers, such as the array transformer.
		host.atms.setValue(atms);
	}

}

/*
 * Handles one ATM fetch request. On success it puts the array into the host's atms value, which
 * AtmArrayTransformer then maps; on failure it shows the error. Both paths unbind first.
 */
package app.atm;

import app.observable.EventValue;
import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import ui.controllers.ChildControllers;

public final class AtmFetchCallback extends ChildControllers.LoadObserver
{
	public final NavigationHost host;

	public AtmFetchCallback(
		NavigationHost host,
		ChildControllers controller,
		EventValue request)
	{
		this.host = host;
		controller.super(request);
	}

	@Override
	public final void onError(Exception e) {
		unbind();
		host.showError(e);
	}

	@Override
	public final void onSuccess(Object result) {
		AtmLocation[] atms = (AtmLocation[]) result;
		unbind();
		host.atms.setValue(atms);
	}

}

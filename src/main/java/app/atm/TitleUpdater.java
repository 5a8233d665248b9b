/*
 * Subscription on a tab index. Values below 2 set the overview title and turn overviewMode on; 2
 * and above set the camera title and turn it off. A null value is ignored.
 */
package app.atm;

import app.controller.BaseController;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.PersistentValue;

public final class TitleUpdater
extends ChildControllers.ValueSubscription<Integer>
{
	public TitleUpdater(NavigationHost host, ChildControllers controller, PersistentValue property) {
		this.host = host;
		controller.super(property);
	}
	
	public final NavigationHost host;

	@Override
	public final void onChanged(EventValue<Integer> result) {
		if (result == null || result.getValue() == null) return;
		this.host.title
		.setValue(result.getValue().intValue() < 2
			? ((BaseController) this.host
				.getContext())
				.resource.getString("poi.overview.screen_title")
			: ((BaseController) this.host
				.getContext())
				.resource.getString("poi.camera.screen_title"));
		// The same below-2 test as the title, so the title and overviewMode always change
		// together.
		this.host.overviewMode.setValue(result.getValue().intValue() < 2);
	}
}

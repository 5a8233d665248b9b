package app.atm;

import app.controller.BaseController;
import app.observable.EventValue;
import ui.controllers.Controller;
import observable.Property;

/**
 * Sets the screen title and the overview flag from the selected index.
 */
public final class TitleUpdater
extends Controller.Observer<Integer>
{
	public TitleUpdater(NavigationHost host, Controller controller, Property property) {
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
				.theme.getText("poi.overview.screen_title")
			: ((BaseController) this.host
				.getContext())
				.theme.getText("poi.camera.screen_title"));
		this.host.overviewMode.setValue(result.getValue().intValue() < 2);
	}
}

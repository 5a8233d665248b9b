package app.atm;

import binding.Binder;
import binding.ValueEvent;
import com.evnorix.zendroid.views.BindingWidget;
import properties.IntProperty;

/**
 * Mirrors the bound integer into the host's selected tab.
 */
public final class ObservableBinding extends Binder.Observer<Integer> {
	public ObservableBinding(NavigationHostView hostView, BindingWidget widget, IntProperty property) {
		this.hostView = hostView;
		widget.super(property);
	}
	
	public final NavigationHostView hostView;
	
	@Override
	public final void onChanged(ValueEvent<Integer> x) {
		this.hostView.host.selectedTab.setValue((Integer) x.getValue());
	}
}

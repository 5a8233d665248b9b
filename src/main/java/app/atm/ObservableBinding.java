package app.atm;

import binding.Binder;
import app.observable.EventValue;
import com.evnorix.zendroid.views.LifecycleBinding;
import properties.IntProperty;

/**
 * Mirrors the bound integer into the host's selected tab.
 */
public final class ObservableBinding extends Binder.Observer<Integer> {
	public ObservableBinding(NavigationHostView hostView, LifecycleBinding widget, IntProperty property) {
		this.hostView = hostView;
		widget.super(property);
	}
	
	public final NavigationHostView hostView;
	
	@Override
	public final void onChanged(EventValue<Integer> x) {
		this.hostView.host.selectedTab.setValue((Integer) x.getValue());
	}
}

/*
 * Callback that writes each integer the bound property emits into the host's selectedTab. A null
 * value is passed on unchanged.
 */
package app.atm;

import app.observable.Observables;
import app.observable.EventValue;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.PersistentValue;

public final class ObservableBinding extends Observables.ValueCallback<Integer> {
	public ObservableBinding(NavigationHostView hostView, LifecycleBinding widget, PersistentValue property) {
		this.hostView = hostView;
		widget.super(property);
	}
	
	public final NavigationHostView hostView;
	
	@Override
	public final void onChanged(EventValue<Integer> x) {
		this.hostView.host.selectedTab.setValue(x.getValue());
	}
}

/*
 * Mirrors a Boolean property onto a label. TRUE gives visibility 0 (VISIBLE); FALSE or null give 8
 * (GONE), so the label then takes no layout space.
 */
package app.atm;

import app.observable.Observables;
import app.observable.EventValue;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.PersistentValue;

public final class VisibilityObserver extends Observables.ValueCallback<Boolean>
{
	public final StyledTextBuilder label;
	
	public VisibilityObserver(LifecycleBinding widget, PersistentValue property, StyledTextBuilder label) {
		this.label = label;
		widget.super(property);
	}
	
	@Override
	public final void onChanged(final EventValue<Boolean> result) {
		int vis = Boolean.TRUE.equals(result.getValue()) ? 0 : 8;
		label.setVisibility(vis);
	}
}

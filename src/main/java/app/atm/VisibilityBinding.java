/*
 * Shows the label when the bound flag is TRUE and hides it otherwise. 0 and 8 are View.VISIBLE and
 * View.GONE, so null or FALSE remove the label from the layout.
 */
package app.atm;

import app.observable.Observables;
import app.observable.EventValue;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.BooleanValue;

public final class VisibilityBinding extends Observables.ValueCallback<Boolean>
{
	public final StyledTextBuilder label;
	
	public VisibilityBinding(LifecycleBinding widget, BooleanValue flag, StyledTextBuilder label) {
		this.label = label;
		widget.super(flag);
	}
	
	@Override
	public final void onChanged(EventValue<Boolean> result) {
		int vis = Boolean.TRUE.equals(result.getValue()) ? 0 : 8;
		this.label.setVisibility(vis);
	}
}

package app.atm;

import binding.Binder;
import binding.ValueEvent;
import com.evnorix.nedbanklib.views.LabelView;
import com.evnorix.zendroid.views.BindingWidget;
import com.evnorix.zendroid.views.TextWidget;
import observable.Property;

/**
 * Shows the label when the observed value is TRUE and hides it otherwise.
 */
public final class VisibilityObserver extends Binder.Observer<Boolean>
{
	public final TextWidget label;
	
	public VisibilityObserver(BindingWidget widget, Property property, LabelView label) {
		this.label = label;
		widget.super(property);
	}
	
	@Override
	public final void onChanged(final ValueEvent<Boolean> result) {
		// 0 is VISIBLE and 8 is GONE; a null value hides the label.
		int vis = Boolean.TRUE.equals(result.getValue()) ? 0 : 8;
		label.setVisibility(vis);
	}
}

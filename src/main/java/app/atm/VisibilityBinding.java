package app.atm;

import binding.Binder;
import binding.ValueEvent;
import com.evnorix.nedbanklib.views.LabelView;
import com.evnorix.zendroid.views.BindingWidget;
import com.evnorix.zendroid.views.TextWidget;
import observable.Flag;

/**
 * Shows the label while the flag is TRUE; false or null hides it.
 */
public final class VisibilityBinding extends Binder.Observer<Boolean>
{
	public final TextWidget label;
	
	public VisibilityBinding(BindingWidget widget, Flag flag, LabelView label) {
		this.label = label;
		widget.super(flag);
	}
	
	@Override
	public final void onChanged(ValueEvent<Boolean> result) {
		// 0 is VISIBLE and 8 is GONE.
		int vis = Boolean.TRUE.equals(result.getValue()) ? 0 : 8;
		this.label.setVisibility(vis);
	}
}

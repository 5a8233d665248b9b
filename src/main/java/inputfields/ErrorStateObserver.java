/*
 * Maps a text property to an IconField's state flags, which StatefulLabelView reads. Non-empty
 * text sets primaryState and clears secondaryState; null or empty text clears both. In either case
 * the same follow-up is posted to the field's view.
 */
package inputfields;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.binding.ObservableProperty;
import app.binding.TextValue;

public final class ErrorStateObserver extends Observables.ValueCallback<TextValue>
{
	public final IconField owner;
	
	public ErrorStateObserver(final IconField iconField, final LifecycleBinding binding, final ObservableProperty property)
	{
		this.owner = iconField;
		binding.super(property);
	}
	
	@Override
	public final void onChanged(final EventValue<TextValue> eventValue)
	{
		// For example, "" and null both take the else branch and leave both flags false.
		if (eventValue.getValue() != null && eventValue.getValue().length() > 0)
		{
			this.owner.secondaryState = false;
			this.owner.primaryState = true;
			((LinearLayoutCompat)this.owner.view).post(new androidx.activity.i_2(26, this.owner));
		}
		else
		{
			this.owner.secondaryState = false;
			this.owner.primaryState = false;
			((LinearLayoutCompat)this.owner.view).post(new androidx.activity.i_2(26, this.owner));
		}
	}
}

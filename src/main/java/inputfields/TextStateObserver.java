/*
 * Maps a text property to a FieldStateLabel's state flags, which FieldStateView reads. Non-empty
 * text sets primaryState and clears secondaryState; null or empty text clears both. In either case
 * the same follow-up is posted to the label's view.
 */
package inputfields;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.binding.ObservableProperty;
import app.binding.TextValue;

public final class TextStateObserver extends Observables.ValueCallback<TextValue>
{
	public final FieldStateLabel owner;
	
	public TextStateObserver(final FieldStateLabel label, final LifecycleBinding binding, final ObservableProperty property)
	{
		this.owner = label;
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
			((LinearLayoutCompat)this.owner.view).post(new androidx.activity.b_2(20, this.owner));
		}
		else
		{
			this.owner.secondaryState = false;
			this.owner.primaryState = false;
			((LinearLayoutCompat)this.owner.view).post(new androidx.activity.b_2(20, this.owner));
		}
	}
}

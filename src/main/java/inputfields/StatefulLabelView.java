/*
 * A horizontal layout view for an IconField that adds PRIMARY_STATE_SET and SECONDARY_STATE_SET to
 * its drawable state when the field's matching flags are set. The state is merged whether or not
 * the view is enabled.
 */
package inputfields;

import android.view.View;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;

import app.context.ActivityContext;

public final class StatefulLabelView extends LinearWidget<ActivityContext, HorizontalLayout>.WidgetLayout
{
	public final IconField owner;
	
	public StatefulLabelView(final IconField iconField, final ActivityContext activityContext)
	{
		this.owner = iconField;
		iconField.super(activityContext);
	}
	
	@Override
	public final int[] onCreateDrawableState(final int n)
	{
		// room for the two custom states
		final int[] onCreateDrawableState = super.onCreateDrawableState(n + 2);
		final IconField iconField = this.owner;
		// These flags are written by ErrorStateObserver when the bound text changes.
		if (iconField.primaryState)
		{
			View.mergeDrawableStates(onCreateDrawableState, IconField.PRIMARY_STATE_SET);
		}
		if (iconField.secondaryState)
		{
			View.mergeDrawableStates(onCreateDrawableState, IconField.SECONDARY_STATE_SET);
		}
		return onCreateDrawableState;
	}
}

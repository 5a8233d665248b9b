/*
 * A horizontal layout view for a FieldStateLabel that adds PRIMARY_STATE_SET and
 * SECONDARY_STATE_SET to its drawable state when the label's matching flags are set. Unlike
 * EditInputFieldView, it merges these states whether or not the view is enabled.
 */
package inputfields;

import android.view.View;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;

import app.context.ActivityContext;

public final class FieldStateView extends LinearWidget<ActivityContext, HorizontalLayout>.WidgetLayout
{
	public final FieldStateLabel owner;
	
	public FieldStateView(final FieldStateLabel label, final ActivityContext activityContext)
	{
		this.owner = label;
		label.super(activityContext);
	}
	
	@Override
	public final int[] onCreateDrawableState(final int n)
	{
		// room for the two custom states
		final int[] onCreateDrawableState = super.onCreateDrawableState(n + 2);
		final FieldStateLabel label = this.owner;
		// These flags are written by TextStateObserver when the bound text changes.
		if (label.primaryState)
		{
			View.mergeDrawableStates(onCreateDrawableState, FieldStateLabel.PRIMARY_STATE_SET);
		}
		if (label.secondaryState)
		{
			View.mergeDrawableStates(onCreateDrawableState, FieldStateLabel.SECONDARY_STATE_SET);
		}
		return onCreateDrawableState;
	}
}

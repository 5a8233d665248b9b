/*
 * Item touch listener that swallows one gesture on demand, using widget.consumeTouch as a one-shot
 * flag.
 */
package com.evnorix.zendroid.views;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewTouchListener implements RecyclerView.OnItemTouchListener
{
	public final RecyclerViewWidget widget;

	public RecyclerViewTouchListener(RecyclerViewWidget widget)
	{
		this.widget = widget;
	}

	@Override
	public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e)
	{
		// When the flag is set, it is cleared and the event is intercepted. RecyclerView then
		// sends the rest of that gesture to onTouchEvent here, which ignores it, and later
		// gestures pass as normal.
		if(widget.consumeTouch)
		{
			widget.consumeTouch = false;
			return true;
		}
		return false;
	}

	@Override
	public final void onTouchEvent(RecyclerView view, MotionEvent e)
	{
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
	{
	}
}

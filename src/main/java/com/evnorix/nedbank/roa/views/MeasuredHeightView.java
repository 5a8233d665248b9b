/*
 * A linear view that publishes the height it is offered to the height tracker's measuredHeight
 * after each measure pass.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;

import app.context.ActivityContext;

public final class MeasuredHeightView extends LinearWidget<ActivityContext, HorizontalLayout>.LinearView
{
    public final ToolbarScreen.HeightTracker owner;

    public MeasuredHeightView(ToolbarScreen.HeightTracker owner, ActivityContext context)
    {
        owner.super(context);
        this.owner = owner;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // This takes the size from the parent's spec. It is written only when unset or changed, so
        // 600 followed by 600 stores once and 600 followed by 640 stores twice.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if(owner.measuredHeight.getValue() == null || height != ((Integer) owner.measuredHeight.getValue()).intValue())
        {
            owner.measuredHeight.setValue(height);
        }
    }
}

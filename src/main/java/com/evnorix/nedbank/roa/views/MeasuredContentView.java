/*
 * A linear view that publishes the height it is offered to the toolbar screen's contentHeight
 * after each measure pass.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.context.ActivityContext;

public final class MeasuredContentView extends LinearWidget<ActivityContext, VerticalLayoutBuilder>.LinearView
{
    public final ContentViewFactory owner;

    public MeasuredContentView(ContentViewFactory factory, ActivityContext context)
    {
        factory.super(context);
        this.owner = factory;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // This is the size from the parent's spec, not getMeasuredHeight. It is written only when
        // unset or different, so a second pass at 800 after 800 sets nothing.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if(owner.owner.contentHeight.getValue() == null || height != ((Integer) owner.owner.contentHeight.getValue()).intValue())
        {
            owner.owner.contentHeight.setValue(height);
        }
    }
}

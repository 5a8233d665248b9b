/*
 * A vertical layout builder whose views report their height back to the owning toolbar screen.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.context.ActivityContext;

public final class ContentViewFactory extends VerticalLayoutBuilder
{
    public ContentViewFactory(ToolbarScreen toolbar, ActivityContext context)
    {
        super(context);
        this.owner = toolbar;
    }

    public final ToolbarScreen owner;

    /**
     * Both creation paths return MeasuredContentView, so whichever one the base builder uses, the
     * height still reaches owner.contentHeight.
     */
    @Override
    public final View createView(ActivityContext context)
    {
        return new MeasuredContentView(this, context);
    }

    @Override
    public final LinearLayoutCompat createLinearView(ActivityContext context)
    {
        return new MeasuredContentView(this, context);
    }
}

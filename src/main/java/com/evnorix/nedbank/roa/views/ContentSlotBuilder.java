/*
 * Vertical layout builder tied to a CollapsingHeaderView content slot. Both factory methods return
 * a ContentMeasureView, so the built layout reports its measured height back to the slot.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.context.ActivityContext;

public final class ContentSlotBuilder extends VerticalLayoutBuilder {
    /**
     * Slot whose heightValue the ContentMeasureView rewrites after a measure pass.
     */
    public final CollapsingHeaderView<?>.ContentSlot slot;

    public ContentSlotBuilder(CollapsingHeaderView<?>.ContentSlot contentSlot, ActivityContext activityContext) {
        super(activityContext);
        this.slot = contentSlot;
    }

    @Override
    public final LinearLayoutCompat createLayout(ActivityContext activityContext) {
        return new ContentMeasureView(this, activityContext);
    }

    @Override
    public final View createView(ActivityContext activityContext) {
        return new ContentMeasureView(this, activityContext);
    }
}

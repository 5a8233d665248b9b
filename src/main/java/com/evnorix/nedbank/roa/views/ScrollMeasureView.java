/*
 * Horizontal layout view for a CollapsingHeaderView scroll slot that stores a height into the
 * slot's heightValue after each measure pass. HeaderHeightObserver reads that value from
 * contentScroll.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;

import app.context.ActivityContext;

public final class ScrollMeasureView extends LinearWidget<ActivityContext, HorizontalLayout>.LinearWidgetView {
    public final CollapsingHeaderView<?>.ScrollSlot slot;

    public ScrollMeasureView(CollapsingHeaderView<?>.ScrollSlot scrollSlot, ActivityContext activityContext) {
        scrollSlot.super(activityContext);
        this.slot = scrollSlot;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int size = View.MeasureSpec.getSize(i2);
        // The value is written only when it is null or changed, so repeated passes at the same
        // height leave it untouched.
        if (this.slot.heightValue.getValue() == null || size != ((Integer) this.slot.heightValue.getValue()).intValue()) {
            this.slot.heightValue.setValue(Integer.valueOf(size));
        }
    }
}

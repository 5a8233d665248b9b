/*
 * Layout view for a ContentSlotBuilder that publishes a height into the slot's heightValue after
 * each measure pass.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.context.ActivityContext;

public final class ContentMeasureView extends LinearWidget<ActivityContext, VerticalLayoutBuilder>.LinearWidgetView {
    public final ContentSlotBuilder builder;

    public ContentMeasureView(ContentSlotBuilder contentSlotBuilder, ActivityContext activityContext) {
        contentSlotBuilder.super(activityContext);
        this.builder = contentSlotBuilder;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The size comes from the height spec the parent passed in, not from this view's own
        // measured height.
        int size = View.MeasureSpec.getSize(i2);
        // The value is written only when it is null or different, so repeated passes at the same
        // height leave it unchanged.
        if (this.builder.slot.heightValue.getValue() == null || size != ((Integer) this.builder.slot.heightValue.getValue()).intValue()) {
            this.builder.slot.heightValue.setValue(Integer.valueOf(size));
        }
    }
}

/*
 * A vertical layout whose backing view writes its height into the collapsing header content's
 * measuredHeight value whenever a measure pass brings a new size. Both view factory methods return
 * the same measuring view, so the height reaches the view model whichever one the base builder
 * calls.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.context.ActivityContext;

public final class MeasuredLayout extends VerticalLayoutBuilder {

    public final CollapsingHeader.Content viewModel;


    public final class MeasuringLayout extends LinearWidget<ActivityContext, VerticalLayoutBuilder>.LinearWidgetView {
        public final MeasuredLayout owner;

        public MeasuringLayout(MeasuredLayout owner, ActivityContext ctx) {
            this.owner = owner;
            owner.super(ctx);
        }

        @Override
        public final void onMeasure(int w, int h) {
            super.onMeasure(w, h);
            // The size is read from the height spec passed in, not from the measured result. An
            // EXACTLY or AT_MOST spec of 300 px stores 300, even when the content is shorter.
            final int height = View.MeasureSpec.getSize(h);
            final MeasuredLayout viewModel = this.owner;
            // Writing only on a change spares observers a notification on every repeated measure
            // pass.
            if (viewModel.viewModel.measuredHeight.getValue() == null || height != viewModel.viewModel.measuredHeight.getValue()) {
                viewModel.viewModel.measuredHeight.setValue(height);
            }
        }
    }


    @Override
    public final LinearLayoutCompat createLinearView(ActivityContext ctx) {
        return new MeasuringLayout(this, ctx);
    }

    /**
     * Returns the same view type as createLinearView, so the measuring happens through either
     * path.
     */
    @Override
    public final View createView(ActivityContext ctx) {
        return new MeasuringLayout(this, ctx);
    }

    /**
     * viewModel is assigned before super, so it is already set if the base constructor creates the
     * view.
     */
    public MeasuredLayout(CollapsingHeader.Content viewModel, ActivityContext ctx) {
        this.viewModel = viewModel;
        super(ctx);
    }

}

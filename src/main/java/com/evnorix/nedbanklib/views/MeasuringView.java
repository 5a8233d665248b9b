/*
 * Horizontal linear-widget view created as an inner view of a SelectionList, keeping a reference
 * to that list; measuring itself is done by the superclass.
 */
package com.evnorix.nedbanklib.views;

import app.context.ActivityContext;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;

public final class MeasuringView extends LinearWidget<ActivityContext, HorizontalLayout>.LinearWidgetView {
    public final SelectionList list;

    public MeasuringView(SelectionList selectionList, ActivityContext activityContext) {
        // The qualified super call is needed because the view class is an inner class of the
        // list's widget type.
        selectionList.super(activityContext);
        this.list = selectionList;
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        this.list.getClass();
    }
}

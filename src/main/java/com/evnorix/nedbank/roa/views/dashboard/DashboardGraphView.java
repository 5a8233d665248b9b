package com.evnorix.nedbank.roa.views.dashboard;

import android.view.View;

import app.context.ActivityContext;

import dashboard.ConsolidatedBalance;

final public class DashboardGraphView
extends SegmentedGraphView<ConsolidatedBalance.Slice>
{
    @Override
    public final View createSegmentView(ActivityContext context)
    {
        // The anonymous segment view overrides getSegmentValue only to call the superclass method,
        // so values come unchanged from SegmentView.
        return new SegmentView(context)
        {
            @Override
            public final int getSegmentValue(int index)
            { return super.getSegmentValue(index); }
        };
    }

    protected DashboardGraphView()
    { super(null, null, null); }
}

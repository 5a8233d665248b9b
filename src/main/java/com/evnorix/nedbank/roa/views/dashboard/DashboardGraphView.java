package com.evnorix.nedbank.roa.views.dashboard;

import android.view.View;

import app.context.ActivityContext;
import app.observable.PersistentValue;

import dashboard.ConsolidatedBalance;

import java.util.ArrayList;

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

    /** The ring of the consolidated balance: a slice for what the client holds and one for what the client owes. */
    public DashboardGraphView(ActivityContext context, PersistentValue<ArrayList<ConsolidatedBalance.Slice>> slices)
    { super(context, slices, "graph_green"); }
}

/*
 * Frame-based view that stacks the presenter's secondary graph and then its primary graph, each a
 * square of the style size graph_size. Because the primary graph is added last, it is drawn over
 * the secondary one.
 */
package com.evnorix.nedbank.roa.controllers;

import android.app.Activity;
import android.graphics.Point;
import android.widget.FrameLayout;

import app.config.SessionViewFactory;
import com.evnorix.zendroid.views.ZenAbstractView;
import ui.controllers.Controller;

public final class GraphLayoutView extends ZenAbstractView<SessionViewFactory> {

    public final GraphPresenter presenter;

    public GraphLayoutView(GraphPresenter presenter, SessionViewFactory factory, Controller controller, SessionViewFactory resources) {
        super(factory, controller);
        this.presenter = presenter;
        ((Activity) context.androidContext).getWindowManager().getDefaultDisplay().getSize(new Point());
        // Both children get graph_size pixels for width and height, so they overlap exactly.
        int min = context.style.getPixelSize("graph_size");
        // The cast relies on addView returning ZenLayoutParams, which are FrameLayout params.
        FrameLayout.LayoutParams secondaryParams = (ZenAbstractView.ZenLayoutParams) addView(presenter.getSecondaryGraph(resources));
        secondaryParams.width = min;
        secondaryParams.height = min;

        FrameLayout.LayoutParams primaryParams = (ZenAbstractView.ZenLayoutParams) addView(presenter.getPrimaryGraph(resources));
        primaryParams.width = min;
        primaryParams.height = min;
    }
}

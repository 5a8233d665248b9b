/*
 * Abstract screen controller for two stacked graph views. Subclasses supply a primary graph, which
 * must be a GraphContainer, and a secondary graph that can be any ViewProvider; createView places
 * both in a GraphLayoutView. GraphContainer builds both its layout and its view as a
 * CircularClipView, so the primary graph's contents are drawn inside a circle.
 */
package com.evnorix.nedbank.roa.controllers;

import android.view.View;
import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.zendroid.views.CellLayout;
import com.evnorix.zendroid.views.ViewProvider;

public abstract class GraphPresenter extends AbstractScreenController {

    protected GraphPresenter() {
        super(null);
    }

    protected GraphPresenter(SessionController session) {
        super(session);
    }

    public abstract GraphContainer getPrimaryGraph(SessionViewFactory resources);

    public abstract ViewProvider getSecondaryGraph(SessionViewFactory resources);

    @Override
    public final ViewProvider createView(ActivityContext context) {
        // The cast requires the activity context passed in to be a SessionViewFactory.
        SessionViewFactory resources = (SessionViewFactory) context;
        return new GraphLayoutView(this, resources, this, resources);
    }

    public class GraphContainer extends CellLayout {

        public GraphContainer(SessionViewFactory factory) {
            super(factory);
        }

        @Override
        public final ViewGroup createLayout(ActivityContext context) {
            return new CircularClipView(this, context);
        }

        @Override
        public final View createView(ActivityContext context) {
            return new CircularClipView(this, context);
        }
    }
}

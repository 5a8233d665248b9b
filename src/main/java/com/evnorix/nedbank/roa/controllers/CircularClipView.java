/*
 * Container view that clips everything its superclass draws to a circle centred in the view. The
 * radius is half the shorter side minus the style dimension graph_circle_width: a 200×300 view
 * with a width of 10 draws through a circle of radius 90 centred at (100, 150).
 */
package com.evnorix.nedbank.roa.controllers;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;

import app.context.ActivityContext;
import com.evnorix.zendroid.views.CellLayout;

public final class CircularClipView extends CellLayout.CellContainer {
    public final GraphPresenter.GraphContainer container;
    public final Path path = new Path();

    public CircularClipView(GraphPresenter.GraphContainer container, ActivityContext context) {
        container.super(context);
        this.container = container;
        // View groups skip onDraw by default, and clearing this flag lets the clip run.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float visibleDiameter = Math.min(getHeight(), getWidth()) / 2.0f;
        // The one Path is reset and rebuilt on every draw, so the clip follows size changes
        // without a new allocation.
        path.reset();
        path.addCircle((float) getWidth() / 2.0f, (float) getHeight() / 2.0f, visibleDiameter - container.context.style.getDimension("graph_circle_width"), Path.Direction.CW);
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }
}

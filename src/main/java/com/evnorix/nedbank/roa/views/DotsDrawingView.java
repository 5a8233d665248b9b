/*
 * Custom view that draws the page indicator for PageDotsView: one background dot per page, then a
 * selected dot. The selected dot slides from the previous page to the current one. It reads
 * pageCount, gravity, previousPage, currentPage and lastChangeTime from its owner. While the slide
 * is running it schedules a redraw every 16 ms.
 */
package com.evnorix.nedbank.roa.views;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evnorix.zendroid.views.ViewWidget;

import app.context.ActivityContext;
import app.resources.PrefixedResources;

public final class DotsDrawingView extends ViewWidget.ViewWidgetView {
    public final PageDotsView owner;
    public final ActivityContext context;
    public final Paint dotPaint = new Paint();

    public DotsDrawingView(PageDotsView pageDotsView, ActivityContext context2, ActivityContext activityContext) {
        pageDotsView.super(context2);
        this.owner = pageDotsView;
        this.context = activityContext;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long currentTimeMillis = System.currentTimeMillis();
        PageDotsView owner = this.owner;
        long elapsed = currentTimeMillis - owner.lastChangeTime;
        PrefixedResources prefixedResources = this.context.session;
        float dimension = prefixedResources.getDimension("graph_dots_padding");
        // Width left for the dots after the gaps between them. Example: 300 px wide, 5 pages and
        // 10 px padding give 300 - 4 * 10 = 260.
        float width = getWidth() - (owner.pageCount - 1) * dimension;
        // Radius is the smaller of half the height and half of one dot's share of the width. In
        // the example, a 40 px height gives min(20, 26) = 20.
        float radius = Math.min(getHeight() / 2, width / owner.pageCount / 2.0F);
        int gravity = owner.gravity;
        float currentX = 0.0F;
        // Gravity.START (8388611) and Gravity.END (8388613) align the dots to an edge, anything else centers them.
        float x = (gravity != 8388611
                ? gravity != 8388613 ? Math.max(0.0F, (width - owner.pageCount * radius * 2.0F) / 2.0F)
                : Math.max(0.0F, width - owner.pageCount * radius * 2.0F) : 0.0F) + radius;
        // Centred dots in the example start at max(0, (260 - 5 * 40) / 2) + 20 = 50, and each
        // following dot is 2 * radius + padding further right.
        float centerY = getHeight() / 2;
        Paint paint = this.dotPaint;
        paint.setAntiAlias(true);
        float previousX = 0.0F;
        for (int i = 0; i < owner.pageCount; i++) {
            if (i == owner.previousPage) {
                previousX = x;
            }
            if (i == owner.currentPage) {
                currentX = x;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(prefixedResources.getColor("background"));
            canvas.drawCircle(x, centerY, radius, paint);
            x += radius * 2.0F + dimension;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(prefixedResources.getColor("background.selected"));
        // The selected dot slides from the previous page to the current one within 250 ms.
        float animatedX = (currentX - previousX) * elapsed / 250.0F + previousX;
        boolean z = animatedX > previousX;
        // The dot is drawn at the animated position only while that position lies strictly between
        // start and end. Once it passes the end, or when previous and current coincide, it is
        // drawn on the current dot and no further frame is requested.
        if (z && animatedX < currentX || !z && animatedX > currentX) {
            canvas.drawCircle(animatedX, centerY, radius, paint);
            postInvalidateDelayed(16L);
        } else {
            canvas.drawCircle(currentX, centerY, radius, paint);
        }
    }
}

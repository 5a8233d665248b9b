/*
 * Page indicator state drawn by DotsDrawingView. setCurrentPage moves the old page into
 * previousPage, stores the new one and records the time. It then invalidates the view, which
 * starts the 250 ms slide.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import com.evnorix.zendroid.views.ViewWidget;

import app.context.ActivityContext;

public final class PageDotsView extends ViewWidget {
    public final int gravity;
    /**
     * Start time of the slide; it stays 0 until the first setCurrentPage.
     */
    public long lastChangeTime;
    public int pageCount;
    public int previousPage;
    public int currentPage;

    @Override
    public final View createView(ActivityContext activityContext) {
        return new DotsDrawingView(this, activityContext, activityContext);
    }

    public PageDotsView(ActivityContext activityContext) {
        super(activityContext.withPath("dots"));
        this.pageCount = 0;
        this.previousPage = 0;
        this.currentPage = 0;
        // 17 matches neither edge gravity tested in onDraw, so the dots are centred.
        this.gravity = 17;
    }

    public final void setCurrentPage(int i) {
        this.previousPage = this.currentPage;
        this.currentPage = i;
        this.lastChangeTime = System.currentTimeMillis();
        this.view.invalidate();
    }
}

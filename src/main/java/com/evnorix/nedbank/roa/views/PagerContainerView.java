/*
 * Gives a tabbed controller's pages a pager that takes horizontal drags starting over a nested
 * ViewPager, instead of letting the nested one scroll.
 */
package com.evnorix.nedbank.roa.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.evnorix.nedbank.roa.controllers.TabbedController;
import com.evnorix.zendroid.views.PagerBaseView;

import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.context.ResourceContext;

public final class PagerContainerView extends PagerBaseView
{
    public PagerContainerView(@NonNull SessionViewFactory factory, @NonNull TabbedController.Pages controller)
    {
        super(factory, controller);
    }


    @NonNull
    @Override
    public final ViewPager createPager(@NonNull final ActivityContext activityContext)
    {
        final ResourceContext baseContext = (SessionViewFactory) activityContext;
        // The pager is built on the Android context that the session view factory wraps.
        final ViewPager pager = new ChildAwareViewPager(baseContext.context);
        return pager;
    }


    /**
     * ViewPager that treats nested ViewPagers as not scrollable, so horizontal drags over them are handled by this pager.
     */
    public final class ChildAwareViewPager extends ViewPager
    {
        public ChildAwareViewPager(Context context)
        {
            super(context);
        }


        /**
         * ViewPager asks this method whether a view under the touch can scroll by dx, and its walk
         * over child views calls back into it, so a ViewPager at any depth answers false and the
         * drag pages this pager.
         */
        @Override
        public final boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y)
        {
            // nested pagers count as not scrollable
            if (v != this && v instanceof ViewPager)
                return false;
            else
                return super.canScroll(v, checkV, dx, x, y);
        }
    }
}

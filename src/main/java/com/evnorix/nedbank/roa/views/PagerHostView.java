package com.evnorix.nedbank.roa.views;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.evnorix.zendroid.views.PagerBaseView;

import com.evnorix.nedbank.roa.controllers.TabbedController;
import app.config.SessionController;
import app.config.SessionViewFactory;

/**
 * Pager view whose pages cannot be swiped; touches are left to the views of the pages.
 */
public class PagerHostView extends PagerBaseView<SessionController, SessionViewFactory>
{
    public PagerHostView(@NonNull SessionViewFactory factory, @NonNull TabbedController.Pages controller)
    {
        super(factory, controller);
    }


    @NonNull
    @Override
    public ViewPager createPager(@NonNull final SessionViewFactory factory)
    {
        // The pager never intercepts touches and turns its own touches into clicks, so pages
        // cannot be swiped.
        final ViewPager pager = new InterceptingViewPager(factory.context);
        return pager;
    }


    /**
     * {@link ViewPager} that never intercepts touch events and turns its own touches into clicks instead of scrolling.
     *
     * @see #onInterceptTouchEvent(MotionEvent)
     * @see #onTouchEvent(MotionEvent)
     */
    public class InterceptingViewPager extends ViewPager
    {
        public InterceptingViewPager(Context context)
        {
            super(context);
        }


        @Override
        public final boolean onInterceptTouchEvent(@NonNull MotionEvent ev)
        {
            // Prevents the pager from intercepting the touch events, and allows the child handles to consume the event
            return false;
        }


        @Override
        public final boolean onTouchEvent(@NonNull MotionEvent ev)
        {
            // Every event, including moves, triggers performClick, so one gesture can produce
            // several clicks.
            super.performClick();
            // Consumes the touch as a click instead of letting the pager scroll.
            return true;
        }


        @Override
        public final boolean performClick()
        {
            // This performs the click on the pager if no children consumed a touch event. E.g. user taps on area between buttons.
            return super.performClick();
        }
    }
}

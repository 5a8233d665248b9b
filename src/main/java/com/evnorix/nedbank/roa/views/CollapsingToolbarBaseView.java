/*
 * Builds a Material CollapsingToolbarLayout through the layout builder and gives each child
 * wrap-content params on both axes. The host view links the builder's binding to the window:
 * attachBinding runs after the superclass attach and detachBinding before the superclass detach.
 * The binding is therefore live only while the view is in a window. withGravity converts and
 * stores the gravity, then returns the same params object for chaining.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LayoutParamsFactory;

import app.context.ActivityContext;
import app.util.AnnotationUtils;

public class CollapsingToolbarBaseView<VC extends ActivityContext,
         SELF extends CollapsingToolbarBaseView<VC, SELF>> extends LayoutBuilder
{
    public static class CollapsingToolbarLayoutParamsBase<SELF extends CollapsingToolbarLayoutParamsBase<SELF>> extends CollapsingToolbarLayout.LayoutParams implements LayoutParamsFactory
    {
        public CollapsingToolbarLayoutParamsBase()
        {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        @Override
        public final ViewGroup.LayoutParams withGravity(int gravity)
        {
            // Gravity goes through AnnotationUtils.toGravity before it is stored.
            this.gravity = AnnotationUtils.toGravity(gravity);
            return this;
        }
    }

    public static final class CollapsingToolbarLayoutParams extends CollapsingToolbarLayoutParamsBase<CollapsingToolbarLayoutParams>
    { }

    /**
     * As an inner class, each host calls the binding of the builder that made it.
     */
    public final class CollapsingToolbarHost extends CollapsingToolbarLayout
    {
        public CollapsingToolbarHost(VC context)
        {
            super(context.context, null);
        }

        @Override
        public final void onAttachedToWindow()
        {
            super.onAttachedToWindow();
            CollapsingToolbarBaseView.this.binding.attachBinding();
        }

        @Override
        public final void onDetachedFromWindow()
        {
            CollapsingToolbarBaseView.this.binding.detachBinding();
            super.onDetachedFromWindow();
        }
    }

    @Override
    public final View createView(ActivityContext context)
    {
        // The cast to VC is unchecked under erasure, so the context passed in must be of the
        // builder's VC type.
        return new CollapsingToolbarHost((VC) context);
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams()
    {
        return new CollapsingToolbarLayoutParams();
    }

    public CollapsingToolbarBaseView(final ActivityContext context)
    {
        super(context);
    }
}

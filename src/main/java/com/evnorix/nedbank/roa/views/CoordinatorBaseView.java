/*
 * Builds an AndroidX CoordinatorLayout through the layout builder and gives each child
 * wrap-content params on both axes. The host view links the builder's binding to the window:
 * attachBinding runs after the superclass attach and detachBinding before the superclass detach.
 * The binding is therefore live only while the view is in a window. withGravity converts and
 * stores the gravity, then returns the same params object.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LayoutParamsFactory;

import app.context.ActivityContext;
import app.util.AnnotationUtils;

public class CoordinatorBaseView<VC extends ActivityContext,
         SELF extends CoordinatorBaseView<VC, SELF>> extends LayoutBuilder
{
    public static class CoordinatorLayoutParamsBase<SELF extends CoordinatorLayoutParamsBase<SELF>> extends CoordinatorLayout.LayoutParams implements LayoutParamsFactory
    {
        public CoordinatorLayoutParamsBase()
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

    public static final class CoordinatorLayoutParams extends CoordinatorLayoutParamsBase<CoordinatorLayoutParams>
    { }

    /**
     * As an inner class, each host reaches the binding of the builder that created it.
     */
    public final class CoordinatorHost extends CoordinatorLayout
    {
        public CoordinatorHost(VC context)
        {
            super(context.context, null);
        }

        @Override
        public final void onAttachedToWindow()
        {
            super.onAttachedToWindow();
            CoordinatorBaseView.this.binding.attachBinding();
        }

        @Override
        public final void onDetachedFromWindow()
        {
            CoordinatorBaseView.this.binding.detachBinding();
            super.onDetachedFromWindow();
        }
    }

    @Override
    public final View createView(ActivityContext context)
    {
        // The cast to VC is unchecked under erasure, so callers must pass a context of the
        // builder's VC type.
        return new CoordinatorHost((VC) context);
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams()
    {
        return new CoordinatorLayoutParams();
    }

    public CoordinatorBaseView(final ActivityContext context)
    {
        super(context);
    }
}

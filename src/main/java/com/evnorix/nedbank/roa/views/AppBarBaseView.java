/*
 * Builds a Material AppBarLayout through the layout builder and supplies the layout params its
 * children get. The host view links the builder's binding to the window: attachBinding runs after
 * the superclass attach and detachBinding before the superclass detach. The binding is therefore
 * attached only between those two window events. withGravity converts and stores the gravity, then
 * returns the same params object so calls can chain.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LayoutParamsFactory;

import app.context.ActivityContext;
import app.util.AnnotationUtils;

public abstract class AppBarBaseView<VC extends ActivityContext, SELF extends AppBarBaseView<VC, SELF>> extends LayoutBuilder
{
    public static class AppBarLayoutParamsBase<SELF extends AppBarLayoutParamsBase<SELF>> extends AppBarLayout.LayoutParams implements LayoutParamsFactory
    {
        public AppBarLayoutParamsBase()
        {
            // The bar spans the width and wraps its content's height.
            super(MATCH_PARENT, WRAP_CONTENT);
        }

        @Override
        public final ViewGroup.LayoutParams withGravity(int gravity)
        {
            // Gravity goes through AnnotationUtils.toGravity before it is stored.
            this.gravity = AnnotationUtils.toGravity(gravity);
            return this;
        }
    }

    public static final class AppBarLayoutParams extends AppBarLayoutParamsBase<AppBarLayoutParams>
    { }

    /**
     * As an inner class, each host calls the binding of the builder that created it.
     */
    public final class AppBarHost extends AppBarLayout
    {
        public AppBarHost(VC context)
        {
            super(context.context, null);
        }

        @Override
        public final void onAttachedToWindow()
        {
            super.onAttachedToWindow();
            AppBarBaseView.this.binding.attachBinding();
        }

        @Override
        public final void onDetachedFromWindow()
        {
            AppBarBaseView.this.binding.detachBinding();
            super.onDetachedFromWindow();
        }
    }

    @Override
    public final View createView(ActivityContext context)
    {
        // The cast to VC is unchecked because of erasure, so the context passed in must be of the
        // builder's VC type.
        return new AppBarHost((VC) context);
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams()
    {
        return new AppBarLayoutParams();
    }

    public AppBarBaseView(final ActivityContext context)
    {
        super(context);
    }
}

/*
 * Reacts to a Boolean visibility value by building or removing the content of a
 * VisibilityBinding's frame. On true, it calls ViewUtils.saveBackground on the frame, creates the
 * content through the binding's factory, and adds its view filling the frame from the top-start
 * corner. On false, if content exists, it puts back the drawable that ViewUtils.restoreBackground
 * returns, pinned to the top when the parent is a BackNavigationView. It then removes all children
 * and clears contentBinding. False with no content does nothing.
 */
package com.evnorix.zendroid.views;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.observable.EventValue;
import app.observable.Observables;
import navigation.BackNavigationView;

public final class VisibilityObserver extends Observables.ValueCallback<Boolean>
{
    public final VisibilityBinding binding;

    public VisibilityObserver(
            VisibilityBinding binding,
            LifecycleBinding controller,
            EventValue visibilityHolder)
    {
        this.binding = binding;
        controller.super(visibilityHolder);
    }

    @Override
    public final void onChanged(EventValue<Boolean> event)
    {
        Boolean visible = event.getValue();

        final VisibilityBinding binding = this.binding;
        final View frameView = binding.view;

        if (visible)
        {
            ViewUtils.saveBackground(frameView);

            binding.contentBinding = binding.factory.create(binding.context);

            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            contentParams.gravity = Gravity.START | Gravity.TOP;
            ((FrameLayout) frameView).addView(binding.contentBinding.getView(), contentParams);
        }
        else if (binding.contentBinding != null)
        {
            BitmapDrawable regularBackground = ViewUtils.restoreBackground(frameView);

            if (regularBackground != null && binding.parent instanceof BackNavigationView)
            {
                // A BitmapDrawable with TOP gravity is drawn unscaled at the top instead of
                // stretched over the view.
                regularBackground.setGravity(Gravity.TOP);
            }
            frameView.setBackground(regularBackground);

            ((FrameLayout) frameView).removeAllViews();

            binding.contentBinding = null;
        }
    }
}

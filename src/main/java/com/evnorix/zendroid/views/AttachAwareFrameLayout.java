/*
 * Forwards window attach and detach to the owner of its VisibilityBinding. The owner attaches
 * after the framework's attach and detaches before the framework's detach. On detach the frame
 * also passes itself to ViewUtils.saveBackground.
 */
package com.evnorix.zendroid.views;

import android.content.Context;
import android.widget.FrameLayout;


public final class AttachAwareFrameLayout extends FrameLayout
{
    public final VisibilityBinding binding;

    public AttachAwareFrameLayout(VisibilityBinding binding, Context context)
    {
        super(context);
        this.binding = binding;
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        binding.owner.attach();
    }

    @Override
    public final void onDetachedFromWindow()
    {
        binding.owner.detach();

        ViewUtils.saveBackground(this);

        super.onDetachedFromWindow();
    }

}

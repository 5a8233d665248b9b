/*
 * Creates a FrameContainer as its view. Each added child gets wrap-content layout params centred
 * in the frame by default. FrameContainer is an AttachFrame with no additions of its own.
 */
package com.evnorix.zendroid.views;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.context.ActivityContext;

public class FrameBinding extends LayoutBuilder<ActivityContext, FrameLayout, GravityFrameParams, FrameBinding>
{
    @Override
    public final GravityFrameParams createLayoutParams()
    {
        return new GravityFrameParams<>(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
    }

    @Override
    public FrameLayout createView(ActivityContext context)
    {
        return new FrameContainer(context);
    }

    public FrameBinding(final ActivityContext context)
    {
        super(context);
    }

    public final class FrameContainer extends AttachFrame
    {
        public FrameContainer(ActivityContext context)
        {
            super(context);
        }
    }
}

/*
 * Sets the LinearLayoutCompat to horizontal and adds each child with params carrying the builder's
 * gravity. In right-to-left layouts the insert index is mirrored.
 */
package com.evnorix.zendroid.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.context.ActivityContext;
import app.util.AnnotationUtils;

/**
 * Positions the contained {@link View}s horizontally one beside another.
 */
public class HorizontalLayout extends LinearWidget<ActivityContext, HorizontalLayout>
{

    public HorizontalLayout(ActivityContext context)
    {
        super(context);
        view.setOrientation(LinearLayoutCompat.HORIZONTAL);
    }

    @Override
    public final LinearWidgetParams addViewWithParams(View child, int index)
    {
        LinearWidgetParams layoutParams = new LinearWidgetParams();

        // A null child gets zero-sized params that belong to no view, and nothing is added.
        if (child == null)
        {
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        else
        {
            layoutParams.setGravity(gravity);
            LinearLayoutCompat linearLayout = view;

            int childCount = linearLayout.getChildCount();

            if (AnnotationUtils.isRtl() && childCount > 0)
            {
                // The index is mirrored so that children read from the right. -1, meaning append,
                // becomes 0, and index 1 among 3 children becomes 2. With no children yet, the
                // index is used as given.
                index = index == -1 ? 0 : childCount - index;
            }
            linearLayout.addView(child, index, layoutParams);
        }

        return layoutParams;
    }

    @Override
    public final String getTypeName()
    {
        return "horizontal";
    }
}

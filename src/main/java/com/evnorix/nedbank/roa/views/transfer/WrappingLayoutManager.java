/*
 * Gives a linear layout manager its own measuring pass, so a RecyclerView can take the size of its
 * items on any axis whose spec is not EXACTLY. i0 loops over positions and calls measureChild for
 * each one. measureChild writes each child's size into the shared childSizes array, and i0 adds
 * those sizes up before handing the result to x0.
 */
package com.evnorix.nedbank.roa.views.transfer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ActivityContext;

import com.evnorix.zendroid.views.ZenRecyclerView;

/**
 * Linear layout manager that measures its children so the RecyclerView can wrap its content
 * in the directions that are not measured exactly.
 */
public class WrappingLayoutManager
extends ZenRecyclerView.ZenLinearLayoutManager
{
    /**
     * Scratch output shared by every measureChild call: index 0 is width and index 1 is height,
     * both including margins. It only ever holds the most recently measured child.
     */
    public final int  [] childSizes = new int  [2];

    public WrappingLayoutManager(ActivityContext context, int orientation, boolean reverseLayout)
    { super(context, orientation, reverseLayout); }

    /**
     * Keeps the given size on an EXACTLY axis and uses the measured content on the others. Along
     * HORIZONTAL, the content width is the sum of the child widths and the content height is the
     * first child's height. For example, widths 40, 50 and 60 with a first height of 30 and wrap
     * specs on both axes give 150 by 30.
     */
    @Override public final void i0(@NonNull RecyclerView.Recycler recycler, int widthSpec, int heightSpec)
    {
        boolean wrapWidth  = View.MeasureSpec.getMode(widthSpec ) != View.MeasureSpec.EXACTLY;
        boolean wrapHeight = View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY;

        int   width = View.MeasureSpec.getSize(widthSpec );
        int  height = View.MeasureSpec.getSize(heightSpec);

        int contentWidth  = 0;
        int contentHeight = 0;

        // Takes the horizontal branch when p equals HORIZONTAL; otherwise the same summing is done
        // vertically.
        for (int idx = 0; idx < F(); idx++)
            if (this.p == RecyclerView.HORIZONTAL)
            {
                this.measureChild(recycler, idx, View.MeasureSpec.makeMeasureSpec(idx, View.MeasureSpec.UNSPECIFIED), heightSpec, this.childSizes);

                contentWidth   += this.childSizes[0];
                if (idx == 0) contentHeight  = this.childSizes[1];
            }
            else
            {
                this.measureChild(recycler, idx, widthSpec, View.MeasureSpec.makeMeasureSpec(idx, View.MeasureSpec.UNSPECIFIED), this.childSizes);

                contentHeight += this.childSizes[1];
                if (idx == 0) contentWidth   = this.childSizes[0];
            }

        // An empty loop leaves both content sizes at zero, so a wrapping axis then measures as 0.
        if (wrapWidth ) width  = contentWidth ;
        if (wrapHeight) height = contentHeight;

        this.x0(width, height);
    }

    /**
     * Fills size with the child's measured width and height plus its margins. The view is bound
     * and then recycled, so nothing stays attached.
     */
    public final void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int [] size)
    {
        // Returns early when recycler.d is empty, leaving size unchanged.
        if (recycler.d.isEmpty())
            return;

        View view = recycler.getViewForPosition(position);
        // Binding first means the measured size reflects this position's content.
        recycler.bindViewToPosition(view, position);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        // The combined values I()+J() and K()+H() are passed as the padding argument of
        // getChildMeasureSpec, together with the child's own layout width and height.
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec , I() + J(), params.width ),
            ViewGroup.getChildMeasureSpec(heightSpec, K() + H(), params.height)
        );

        size[0] = view.getMeasuredWidth () + params.leftMargin + params.rightMargin;
        size[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;

        // Returns the view to the recycler so a later layout pass can reuse it.
        recycler.recycleView(view);
    }
}

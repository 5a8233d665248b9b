/*
 * Arranges the visible children as a singly linked chain of Cell objects. Each cell is docked to
 * one side of the space that earlier cells leave free, or fills that space.
 * CellContainer.measureSuper builds the chain in the outer firstCell field and runs three passes
 * over it: measureCell picks each cell's side and natural size, getTotalWidth and getTotalHeight
 * sum the chain into the container size, and resizeCell gives every view an exact size. onLayout
 * reuses the same chain, resizes again if the final bounds differ, and places each view through
 * layoutCell. A cell asking for both a horizontal and a vertical side ends up on only one of them,
 * chosen while measuring.
 */
package com.evnorix.zendroid.views;

import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import app.context.ActivityContext;
import app.util.AnnotationUtils;

public class CellLayout extends LayoutBuilder<ActivityContext, ViewGroup, CellLayout.CellLayoutParams, CellLayout>
{
    /**
     * Chooses which fit test measureCell applies to a cell with both a horizontal and a vertical
     * side. This constructor sets it to true.
     */
    public final boolean overlapAllowed;

    public CellLayout(ActivityContext context)
    {
        super(context);
        overlapAllowed = true;
    }

    /**
     * Head of the cell chain. CellContainer.measureSuper rebuilds it on each measure and onLayout
     * reads it. It is null when no child is visible, and onLayout then places nothing.
     */
    public Cell firstCell;

    @Override
    public final CellLayoutParams createLayoutParams()
    {
        return new CellLayoutParams();
    }

    public ViewGroup createLayout(ActivityContext context)
    {
        return new CellContainer(context);
    }

    @Override
    public View createView(ActivityContext context)
    {
        return createLayout(context);
    }

    public final class CellLayoutParams extends GravityFrameParams<CellLayoutParams>
    {
        public CellLayoutParams()
        {
            super(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    AnnotationUtils.toGravity(0));
        }
    }

    /**
     * One child in the chain. measureCell sets gravity, measuredWidth and measuredHeight, and the
     * measured sizes include the view's margins. next is the cell that receives the space this one
     * leaves.
     */
    public final class Cell
    {

        public final View view;

        public final Cell next;
        public int gravity;

        public int measuredWidth;

        public int measuredHeight;

        public Cell(View view, Cell next)
        {
            this.view = view;
            this.next = next;
        }

        /**
         * Height of this cell plus all later cells. A cell with a vertical side stacks above or
         * below the rest, so the heights add; otherwise it sits beside them and the taller wins.
         * Example: a TOP cell of 30 over a rest of 50 gives 80, while a LEFT cell of 30 beside 50
         * gives 50.
         */
        public final int getTotalHeight()
        {
            if (next == null)
            {
                return measuredHeight;
            }
            else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) > 0)
            {
                return measuredHeight + next.getTotalHeight();
            }
            else
            {
                return Math.max(measuredHeight, next.getTotalHeight());
            }
        }

        /**
         * The same rule across: a horizontal side adds the widths, and any other gravity takes the
         * larger width.
         */
        public final int getTotalWidth()
        {
            if (next == null)
            {
                return measuredWidth;
            }
            else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) > 0)
            {
                return measuredWidth + next.getTotalWidth();
            }
            else
            {
                return Math.max(measuredWidth, next.getTotalWidth());
            }
        }

        /**
         * Places the view inside the free rectangle l, t, r, b, moved in by its margins, then
         * shrinks the rectangle past this cell and hands it to the next. Example: with l = 0 and r
         * = 300, a LEFT cell 100 wide takes 0 to 100 and the next cell starts at l = 100.
         */
        public final void layoutCell(int l, int t, int r, int b)
        {
            View viewArg = view;
            CellLayoutParams cellLayoutParams = (CellLayoutParams) viewArg.getLayoutParams();

            switch (gravity)
            {
                case Gravity.LEFT:
                    viewArg.layout(l + cellLayoutParams.leftMargin,
                            t + cellLayoutParams.topMargin,
                            l + measuredWidth - cellLayoutParams.rightMargin,
                            b - cellLayoutParams.bottomMargin);
                    l += measuredWidth;
                    break;

                case Gravity.RIGHT:
                    viewArg.layout(r - measuredWidth + cellLayoutParams.leftMargin,
                            t + cellLayoutParams.topMargin,
                            r - cellLayoutParams.rightMargin,
                            b - cellLayoutParams.bottomMargin);
                    r -= measuredWidth;
                    break;

                case Gravity.TOP:
                    viewArg.layout(l + cellLayoutParams.leftMargin,
                            t + cellLayoutParams.topMargin,
                            r - cellLayoutParams.rightMargin,
                            t + measuredHeight - cellLayoutParams.bottomMargin);
                    t += measuredHeight;
                    break;

                case Gravity.BOTTOM:
                    viewArg.layout(l + cellLayoutParams.leftMargin,
                            b - measuredHeight + cellLayoutParams.topMargin,
                            r - cellLayoutParams.rightMargin,
                            b - cellLayoutParams.bottomMargin);
                    b -= measuredHeight;
                    break;

                // Any other gravity fills the whole free rectangle and leaves it unchanged for the
                // next cell. This includes zero, and a two-sided value kept by a cell with no
                // next.
                default:
                    viewArg.layout(l + cellLayoutParams.leftMargin,
                            t + cellLayoutParams.topMargin,
                            r - cellLayoutParams.rightMargin,
                            b - cellLayoutParams.bottomMargin);
                    break;
            }

            if (next != null)
            {
                next.layoutCell(l, t, r, b);
            }
        }

        /**
         * Measures this cell within widthSize by heightSize, then passes the space it leaves on to
         * the next cell. Sizes are therefore worked out front to back along the chain.
         */
        public final void measureCell(int widthSize, int heightSize)
        {
            View viewArg = view;
            CellLayoutParams cellLayoutParams = (CellLayoutParams) viewArg.getLayoutParams();

            // Gravity is read again on every measure because the combined case below narrows it to
            // one axis.
            gravity = cellLayoutParams.gravity;

            // A cell with both a horizontal and a vertical side, and later cells behind it, must
            // pick one side. It first measures the rest of the chain at the full size to learn how
            // much room that rest takes.
            if (next != null &&
                    (gravity & Gravity.VERTICAL_GRAVITY_MASK) > 0 &&
                    (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) > 0)
            {
                next.measureCell(widthSize, heightSize);
                int nextTotalWidth = next.getTotalWidth();
                int nextTotalHeight = next.getTotalHeight();

                viewArg.measure(
                        MeasureSpec.makeMeasureSpec(Math.max(widthSize -
                                cellLayoutParams.leftMargin -
                                cellLayoutParams.rightMargin, 0), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(heightSize -
                                cellLayoutParams.topMargin -
                                cellLayoutParams.bottomMargin, MeasureSpec.AT_MOST)
                );
                // The view's height at full width, which is the height it would add if stacked
                // above or below the rest.
                int cellHeightPlusMargins =
                        viewArg.getMeasuredHeight() +
                                cellLayoutParams.topMargin +
                                cellLayoutParams.bottomMargin;

                // Measures again in the width left beside the rest of the chain, clamped at zero.
                viewArg.measure(
                        MeasureSpec.makeMeasureSpec(Math.max(widthSize - nextTotalWidth -
                                cellLayoutParams.leftMargin -
                                cellLayoutParams.rightMargin, 0), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(heightSize -
                                cellLayoutParams.topMargin -
                                cellLayoutParams.bottomMargin, MeasureSpec.AT_MOST)
                );
                measuredWidth =
                        viewArg.getMeasuredWidth() +
                                cellLayoutParams.leftMargin +
                                cellLayoutParams.rightMargin;
                measuredHeight =
                        viewArg.getMeasuredHeight() +
                                cellLayoutParams.topMargin +
                                cellLayoutParams.bottomMargin;
                // keep the cell beside the following cells if it fits there, otherwise stack it
                if (measuredWidth <= (widthSize - nextTotalWidth) &&
                        (overlapAllowed ? Math.max(measuredHeight, nextTotalHeight) < (nextTotalHeight + cellHeightPlusMargins) : measuredHeight <= cellHeightPlusMargins))
                {
                    // Side by side wins when the narrowed cell fits the leftover width and the row
                    // is lower than stacking would be. Example: width 300, rest 200 wide and 40
                    // high, full-width height 20. Narrowed to 100 by 30, the cell fits, and
                    // max(30, 40) = 40 < 60, so it keeps only its horizontal side.
                    gravity &= Gravity.HORIZONTAL_GRAVITY_MASK;
                }
                else
                {
                    // Stacked: the cell keeps only its vertical side and is measured again at full
                    // width, replacing the narrowed measure.
                    gravity &= Gravity.VERTICAL_GRAVITY_MASK;
                    viewArg.measure(
                            MeasureSpec.makeMeasureSpec(widthSize -
                                    cellLayoutParams.leftMargin -
                                    cellLayoutParams.rightMargin, MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(heightSize -
                                    cellLayoutParams.topMargin -
                                    cellLayoutParams.bottomMargin, MeasureSpec.AT_MOST)
                    );
                    measuredWidth =
                            viewArg.getMeasuredWidth() +
                                    cellLayoutParams.leftMargin +
                                    cellLayoutParams.rightMargin;
                    measuredHeight =
                            viewArg.getMeasuredHeight() +
                                    cellLayoutParams.topMargin +
                                    cellLayoutParams.bottomMargin;
                }
            }
            else
            {
                viewArg.measure(
                        MeasureSpec.makeMeasureSpec(widthSize -
                                cellLayoutParams.leftMargin -
                                cellLayoutParams.rightMargin, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(heightSize -
                                cellLayoutParams.topMargin -
                                cellLayoutParams.bottomMargin, MeasureSpec.AT_MOST)
                );
                measuredWidth =
                        viewArg.getMeasuredWidth() +
                                cellLayoutParams.leftMargin +
                                cellLayoutParams.rightMargin;
                measuredHeight =
                        viewArg.getMeasuredHeight() +
                                cellLayoutParams.topMargin +
                                cellLayoutParams.bottomMargin;
            }
            // Keeps each measured size between zero and the space offered, so the remainders
            // passed on below can neither go negative nor exceed that space.
            if (measuredWidth < 0) measuredWidth = 0;
            if (measuredHeight < 0) measuredHeight = 0;

            if (widthSize < measuredWidth) measuredWidth = widthSize;
            if (heightSize < measuredHeight) measuredHeight = heightSize;

            // Only a one-sided cell uses up space. LEFT or RIGHT removes its width from what later
            // cells get, and TOP or BOTTOM removes its height. A filling cell passes the full
            // space on.
            switch (gravity)
            {
                case Gravity.LEFT:
                case Gravity.RIGHT:
                    widthSize -= measuredWidth;
                    break;

                case Gravity.TOP:
                case Gravity.BOTTOM:
                    heightSize -= measuredHeight;
                    break;
            }

            // In the combined case the rest of the chain was already measured once at full size.
            // This second pass replaces that result with the space actually left.
            if (next != null)
            {
                next.measureCell(widthSize, heightSize);
            }
        }

        /**
         * Fixes every view at its final size once the container size is known. A side cell keeps
         * its measured width and stretches to the full remaining height; a top or bottom cell does
         * the reverse; a filling cell takes all remaining space. layoutCell uses the sizes stored
         * here.
         */
        public final void resizeCell(int widthSize, int heightSize)
        {
            View viewArg = view;
            CellLayoutParams cellLayoutParams = (CellLayoutParams) viewArg.getLayoutParams();

            switch (gravity)
            {
                case Gravity.LEFT:
                case Gravity.RIGHT:
                    widthSize -= measuredWidth;
                    measuredHeight = heightSize;
                    break;
                case Gravity.TOP:
                case Gravity.BOTTOM:
                    heightSize -= measuredHeight;
                    measuredWidth = widthSize;
                    break;
                default:
                    measuredWidth = widthSize;
                    measuredHeight = heightSize;
                    break;
            }

            // Sets the view's force-layout flag so the measure below runs again even when the
            // specs are unchanged.
            viewArg.requestLayout();

            viewArg.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth -
                            cellLayoutParams.leftMargin -
                            cellLayoutParams.rightMargin, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight -
                            cellLayoutParams.topMargin -
                            cellLayoutParams.bottomMargin, MeasureSpec.EXACTLY)
            );

            if (next != null)
            {
                next.resizeCell(widthSize, heightSize);
            }
        }

    }

    /**
     * The view group that holds the children. Its measure and layout drive the outer class's cell
     * chain through firstCell.
     */
    public class CellContainer extends MeasureCacheGroup
    {

        /**
         * Inner width, without padding, last given to resizeCell. onLayout compares against it to
         * avoid resizing twice.
         */
        public int lastWidth;

        /**
         * Inner height, without padding, last given to resizeCell. It is used together with
         * lastWidth.
         */
        public int lastHeight;

        public CellContainer(ActivityContext context)
        {
            super(context);
        }

        /**
         * Replaces normal measuring whenever at least one child is visible. With none visible, it
         * defers to MeasureCacheGroup.
         */
        @Override
        public final void measureSuper(int widthMeasureSpec, int heightMeasureSpec)
        {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            if (widthMode == MeasureSpec.UNSPECIFIED)
            {
                // An unspecified side gets a large finite bound instead of zero. A quarter of the
                // int range leaves room for adding padding and summed sizes without overflow.
                widthSize = Integer.MAX_VALUE / 4;
            }
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (heightMode == MeasureSpec.UNSPECIFIED)
            {
                heightSize = Integer.MAX_VALUE / 4;
            }

            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();

            widthSize = widthSize - horizontalPadding;
            heightSize = heightSize - verticalPadding;

            // The chain is rebuilt each pass from the current children, skipping null and GONE
            // ones. Each new cell goes in front, so the last child heads the chain: children A, B,
            // C give C, B, A, and C claims its side first.
            firstCell = null;
            int childCount = getChildCount();

            for (int i = 0; i < childCount; i++)
            {
                View view = getChildAt(i);
                if (view != null && view.getVisibility() != View.GONE)
                {
                    firstCell = new Cell(view, firstCell);
                }
            }

            if (firstCell != null)
            {
                final int layoutWidth;
                final int layoutHeight;

                firstCell.measureCell(widthSize, heightSize);

                layoutWidth = firstCell.getTotalWidth();
                layoutHeight = firstCell.getTotalHeight();

                // Unless the parent fixed a side exactly, the container wraps the chain's total on
                // that side. With EXACTLY, resizeCell absorbs the difference.
                if (widthMode != MeasureSpec.EXACTLY)
                {
                    widthSize = layoutWidth;
                }

                if (heightMode != MeasureSpec.EXACTLY)
                {
                    heightSize = layoutHeight;
                }

                firstCell.resizeCell(widthSize, heightSize);

                lastWidth = widthSize;
                lastHeight = heightSize;

                // Padding removed at the start is added back to the reported size.
                setMeasuredDimension(widthSize + horizontalPadding, heightSize + verticalPadding);
            }
            else
            {
                super.measureSuper(widthMeasureSpec, heightMeasureSpec);
            }
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b)
        {
            // No visible child was measured, so there is nothing to place.
            if (firstCell == null)
            {
                return;
            }
            int widthSize = r - l - getPaddingLeft() - getPaddingRight();
            int heightSize = b - t - getPaddingTop() - getPaddingBottom();

            // The final bounds can differ from the measured size. When they do, the cells are
            // resized to the new inner size before being placed.
            if (widthSize != lastWidth || heightSize != lastHeight)
            {
                firstCell.resizeCell(widthSize, heightSize);

                lastWidth = widthSize;
                lastHeight = heightSize;
            }
            // Layout starts from the padded inner rectangle, in coordinates relative to this view.
            firstCell.layoutCell(getPaddingLeft(), getPaddingTop(),
                    r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    /** Adds the view as the next cell; the same as {@link #addViewFrom}. */
    public final CellLayoutParams addCell(final ViewProvider provider)
    {
        return addViewFrom(provider);
    }

    @Override
    public final String getTypeName()
    {
        return "cell";
    }
}

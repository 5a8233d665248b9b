/*
 * Reads the item list from the data source on every draw, so an invalidate always shows current
 * amounts. The constructor hands the binding and data source to a GraphProgressObserver, and the
 * inner view attaches that binding only while in a window. Drawing runs on a ring-clipped canvas:
 * either a grey ring or the coloured slices, then a grey mask sized by the progress set through
 * setAnimationProgress.
 */
package com.evnorix.nedbank.roa.views.dashboard;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import androidx.annotation.Keep;

import com.evnorix.nedbank.roa.util.ColorUtils;
import com.evnorix.zendroid.views.ZenView;

import app.context.ActivityContext;
import app.dashboard.GraphProgressObserver;
import app.model.HasAmount;
import app.observable.PersistentValue;
import app.resources.MissingResourceException;

import java.math.BigDecimal;
import java.util.List;

/**
 * Donut chart with one slice per item, sized by its amount (a percentage), with an optional
 * clockwise reveal animation that {@link GraphProgressObserver} replays whenever the items change.
 */
public class SegmentedGraphView<ITEM extends HasAmount> extends ZenView<ActivityContext, View, SegmentedGraphView<ITEM>> {

    protected final PersistentValue<? extends List<ITEM>> dataSource;
    private final String colorResourceKey;
    private float progress = 0;
    public ObjectAnimator animator;
    public int animationDuration = 1000;
    public boolean animationEnabled = true;

    /** The ring that is drawn. */
    public final View chartView;

    public SegmentedGraphView(ActivityContext viewContext, PersistentValue<? extends List<ITEM>> dataSource, String colorResourceKey) {
        super(viewContext);
        this.dataSource = dataSource;
        this.colorResourceKey = colorResourceKey;
        this.chartView = view;
        // redraw and restart the animation whenever the data changes
        new GraphProgressObserver(this, binding, dataSource);
    }

    @Override
    public final String getTypeName() {
        return "graph";
    }

    /**
     * Final; subclasses change the drawn view by overriding createSegmentView.
     */
    @Override
    public final View createView(ActivityContext viewContext) {
        return createSegmentView(viewContext);
    }

    /** The view that draws the ring. */
    public View createSegmentView(ActivityContext viewContext) {
        return new SegmentView(viewContext);
    }

    @Keep
    public void setAnimationProgress(float progress) {
        this.progress = progress <= 100f ? progress : 100f;
        getView().invalidate();
    }


    public class SegmentView extends View {

        final Path arcPath = new Path();
        final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF arcBounds = new RectF();

        public SegmentView(ActivityContext viewContext) {
            super(viewContext.context);
            setWillNotDraw(false);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            binding.attachBinding();
        }

        @Override
        protected void onDetachedFromWindow() {
            binding.detachBinding();
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {

            List<ITEM> items = dataSource.getValue();

            // Radius is half the shorter side: a 200 by 300 view gives radius 100 centred at (100,
            // 150).
            float max = Math.min(getWidth(), getHeight()) / 2f;
            float x = getWidth() / 2f;
            float y = getHeight() / 2f;

            canvas.save();

            // clip to a ring
            arcPath.reset();
            // DIFFERENCE clipping removes the inner disc of radius max minus graph_circle_width,
            // so the full wedges drawn below show only as a ring; radius 100 and width 20 leave a
            // hole of radius 80.
            arcPath.addCircle(x, y, max - context.session.getDimension("graph_circle_width"), Path.Direction.CW);
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);

            // draw the arc container
            arcPaint.setStyle(Paint.Style.FILL);

            float top = y - max;
            float left = x - max;


            // Only an amount above zero counts; a null or empty list, or all amounts null, zero or
            // negative, gives the grey ring.
            boolean hasValues = false;
            if (items != null && !items.isEmpty()) {
                for (ITEM item : items) {
                    if (item.getAmount() != null && item.getAmount().compareTo(BigDecimal.ZERO) > 0) {
                        hasValues = true;
                        break;
                    }
                }
            }
            // if no data to show, display the empty grey bar
            if (!hasValues) {
                // Math.min(0, 1) is 0, so the ring starts at 270 degrees, the top, as Android
                // measures angles clockwise from three o'clock.
                float start = 270f + Math.min(0, 1) * 360f;
                float sweepAngle = 360f;
                // Each wedge is painted white and then in its colour, so a translucent colour
                // shows over white rather than the pixels beneath.
                drawArc(canvas, left, top, max, start, sweepAngle, Color.WHITE);
                drawArc(canvas, left, top, max, start, sweepAngle, getSegmentValue(-1));
            } else {
                // draw each item
                float start = 270f;
                // sweepfrac is 0, so the addition below leaves start unchanged.
                float sweepfrac = Math.min(0, 1);
                int idx = 0;
                for (ITEM item : items) {
                    // A null amount draws nothing but still advances idx, keeping each colour tied
                    // to list position.
                    if (item.getAmount() == null) {
                        idx++;
                        continue;
                    }
                    // Amounts are percentages of the circle: 25 gives a 90 degree sweep. With 25
                    // and 75, the first slice runs 270 to 360, start wraps to 0, and the second
                    // sweeps 270 degrees back to the top.
                    float angle = item.getAmount().floatValue() / 100f;
                    float sweepAngle = 360f * angle;

                    if (start < 0)
                        start += 360f;
                    start += sweepAngle * sweepfrac;

                    drawArc(canvas, left, top, max, start, sweepAngle, Color.WHITE);
                    drawArc(canvas, left, top, max, start, sweepAngle, getSegmentValue(idx));

                    start += sweepAngle;
                    if (start >= 360f)
                        start -= 360f;
                    idx++;
                }
            }

            // draw mask as animated progress
            if (animationEnabled) {
                // The mask hides what is not yet revealed, ending at the top: progress 25 gives a
                // 270 degree sweep from 0 to 270, leaving the top-right quarter visible; 0 masks
                // everything, 100 nothing.
                float endAngle = 100f;
                float start = 270f;
                float sweepAngle = (endAngle - progress) * 360f / endAngle;
                drawArc(canvas, left, top, max, start - sweepAngle, sweepAngle, Color.WHITE);
                drawArc(canvas, left, top, max, start - sweepAngle, sweepAngle, getSegmentValue(-1));
            }

            canvas.restore();
            super.onDraw(canvas);
        }

        private void drawArc(Canvas canvas, float x, float y, float max, float start, float sweepAngle, int color) {
            arcPaint.setColor(color);
            // The square of side twice the radius, with x and y being the circle's left and top.
            arcBounds.set(x, y, x + 2 * max, y + 2 * max);
            canvas.drawArc(arcBounds, start, sweepAngle, true, arcPaint);
        }

        /**
         * Index -1 gives the gray of the empty ring and mask; others get a ColorUtils shade from
         * the index, list size and colorResourceKey colour, falling back to red if a resource is
         * missing.
         */
        public int getSegmentValue(int idx) {
            if (idx == -1) {
                return context.session.getColor("gray");
            }

            int base = Color.RED;
            try {
                base = ColorUtils.getSegmentColor(idx, dataSource.getValue().size(), context.session.getColor(colorResourceKey));
            } catch (MissingResourceException e) {
                // no impact
            }
            return base;
        }

    }



}

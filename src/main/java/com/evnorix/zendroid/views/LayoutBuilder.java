/*
 * Base for builders that wrap a ViewGroup. Subclasses supply fresh layout params, and every add
 * path ends in addViewWithParams. That method applies the current margin and gravity fields to the
 * params and appends the child. Those fields therefore act as settings for the children added
 * after they change. Two inner ViewGroup bases start the binding when attached to a window and
 * stop it when detached. MeasureCacheGroup also remembers measure results per spec pair until
 * layout is requested again.
 */
package com.evnorix.zendroid.views;

import android.annotation.SuppressLint;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.context.ActivityContext;

public abstract class LayoutBuilder
    <
        VC extends ActivityContext,
        VG extends ViewGroup,
        LP extends ViewGroup.LayoutParams,
        SELF extends LayoutBuilder<VC, VG, LP, SELF>>
    extends ZenView<VC, VG, SELF>
{
    /**
     * Applied to each child added after it is set; 0 is the default.
     */
    public int gravity = 0;

    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    public LayoutBuilder(final ActivityContext context)
    {
        super(context);
    }

    /**
     * Starts the binding after the framework attach and stops it before the framework detach.
     */
    public abstract class AttachFrame extends FrameLayout
    {
        public AttachFrame(final ActivityContext context)
        {
            super(context.context);
        }

        @Override
        public final void onAttachedToWindow()
        {
            super.onAttachedToWindow();
            binding.attachBinding();
        }

        @Override
        public final void onDetachedFromWindow()
        {
            binding.detachBinding();
            super.onDetachedFromWindow();
        }
    }

    public abstract class MeasureCacheGroup extends ViewGroup
    {
        // measure specs (width << 32 | height) -> measured size (width << 32 | height)
        public LongSparseArray<Long> measureCache;

        public MeasureCacheGroup(final ActivityContext context)
        {
            super(context.context);
        }

        /**
         * Runs ViewGroup measurement without the cache. The lint warning is suppressed because
         * onMeasure is called directly.
         */
        @SuppressLint("WrongCall")
        public void measureSuper(final int widthMeasureSpec, final int heightMeasureSpec)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public final void forceLayout()
        {
            // Any layout request drops every cached size, so changed content is measured again
            // instead of reusing stale results.
            if(measureCache != null) measureCache.clear();
            super.forceLayout();
        }

        @Override
        public final void requestLayout()
        {
            if(measureCache != null) measureCache.clear();
            super.requestLayout();
        }

        @Override
        public final void onAttachedToWindow()
        {
            super.onAttachedToWindow();
            binding.attachBinding();
        }

        @Override
        public final void onDetachedFromWindow()
        {
            binding.detachBinding();
            super.onDetachedFromWindow();
        }

        @Override
        public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
        {
            // The width spec goes in the high 32 bits and the height spec in the low 32. The mask
            // stops a negative height spec, such as one whose mode uses the sign bit, from
            // sign-extending over the width half.
            final long key = ((long) widthMeasureSpec << 32) | ((long) heightMeasureSpec & 0xffffffffL);
            if(measureCache == null)
            {
                // Created lazily with room for two entries.
                measureCache = new LongSparseArray<>(2);
            }

            int i = measureCache.indexOfKey(key);
            if(i < 0)
            {
                measureSuper(widthMeasureSpec, heightMeasureSpec);
                // Only a miss runs the real measurement; its width and height are stored packed
                // the same way as the key.
                measureCache.put(key, ((long) getMeasuredWidth() << 32) | ((long) getMeasuredHeight() & 0xffffffffL));
            }
            else
            {
                final long v = measureCache.valueAt(i);
                // v >> 32 gives the width, and the int cast keeps the low 32 bits as the height.
                setMeasuredDimension((int) (v >> 32), (int) v);
            }
        }
    }

    @Override
    public String getTypeName()
    {
        return null;
    }

    public abstract LP createLayoutParams();

    /** The top margin of the children added from now on. */
    public final void setMarginTop(final int margin)
    {
        marginTop = margin;
    }

    /**
     * The gravity argument is not read; the builder's gravity field is applied. A null child gets
     * zero-sized params that are returned but not attached, so callers can still assign fields on
     * the result.
     */
    public LP addViewWithParams(final View child, final int gravity)
    {
        final LP params = createLayoutParams();
        if(child == null)
        {
            params.height = 0;
            params.width = 0;
            return params;
        }

        // Margins reach only params that support them.
        if(params instanceof ViewGroup.MarginLayoutParams)
        {
            ((ViewGroup.MarginLayoutParams) params).setMargins(marginLeft, marginTop, marginRight, marginBottom);
        }

        // LayoutParamsFactory is checked first. LinearLayoutCompat.LayoutParams does not extend
        // LinearLayout.LayoutParams, so each type needs its own branch.
        if(params instanceof LayoutParamsFactory)
        {
            ((LayoutParamsFactory) params).setGravity(this.gravity);
        }
        else if(params instanceof FrameLayout.LayoutParams)
        {
            ((FrameLayout.LayoutParams) params).gravity = this.gravity;
        }
        else if(params instanceof LinearLayoutCompat.LayoutParams)
        {
            ((LinearLayoutCompat.LayoutParams) params).gravity = this.gravity;
        }
        else if(params instanceof LinearLayout.LayoutParams)
        {
            ((LinearLayout.LayoutParams) params).gravity = this.gravity;
        }
        else
        {
            // other layout params: set a public "gravity" field if there is one
            final Integer value = this.gravity;
            if(params != null)
            {
                try
                {
                    // Field.set takes an Object and unboxes it for an int field. A missing or
                    // inaccessible field leaves the gravity unset without error.
                    params.getClass().getField("gravity").set(params, value);
                }
                catch(final NoSuchFieldException | IllegalAccessException e)
                {
                }
            }
        }

        ((ViewGroup) this.view).addView(child, -1, params);
        // Index -1 appends the child after the existing ones.
        return params;
    }

    public final void clearViews()
    {
        ((ViewGroup) this.view).removeAllViews();
    }

    public LP addView2(final View widget)
    {
        return addViewWithParams(widget, -1);
    }

    /** The same as {@link #addViewFrom}. */
    public LP addView(final ViewProvider provider)
    {
        return addViewFrom(provider);
    }

    /** The same as {@link #addViewFrom}. */
    public LP addChild(final ViewProvider provider)
    {
        return addViewFrom(provider);
    }

    /** The same as {@link #addViewFrom}. */
    public LP add(final ViewProvider provider)
    {
        return addViewFrom(provider);
    }

    /**
     * A null provider gives a null child, so nothing is added.
     */
    public LP addViewFrom(final ViewProvider provider)
    {
        final View widget = provider == null ? null : provider.getView();
        return addView2(widget);
    }
}

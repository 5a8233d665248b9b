/*
 * RecyclerView subclass that adds a RecyclerViewTouchListener when it is built and ties an
 * optional LifecycleBinding to window attachment. attachBinding runs after the view is attached
 * and detachBinding before it is detached. The binding arrives later through setViewHelper, so
 * until then both hooks do nothing.
 */
package com.evnorix.zendroid.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ViewIds;

public class RecyclerViewWidget extends RecyclerView {

    public boolean consumeTouch;

    /**
     * This two-argument form is the constructor Android's layout inflater calls.
     */
    public RecyclerViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        addOnItemTouchListener(new RecyclerViewTouchListener(this));
    }

    @Override
    public final boolean fling(int velocityX, int velocityY) {
        ZenRecyclerView zenTag = (ZenRecyclerView) getTag(ViewIds.zen_tag_zen_view);
        if (zenTag == null) {
            return super.fling(velocityX, velocityY);
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    public final void onAttachedToWindow() {
        // super runs first so the binding sees a view that is already attached.
        super.onAttachedToWindow();
        if (viewHelper != null) {
            viewHelper.attachBinding();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The binding is detached before super, while the view is still in the window.
        if (viewHelper != null) {
            viewHelper.detachBinding();
        }
        super.onDetachedFromWindow();
    }

    public LifecycleBinding viewHelper;
    public void setViewHelper(LifecycleBinding viewHelper) {
        this.viewHelper = viewHelper;
    }
}

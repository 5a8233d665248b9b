/*
 * FrameLayout that keeps a LifecycleBinding started while it is in a window. It registers itself
 * with its nearest NestedLayout ancestor, so detaching a layout also stops the bindings of the
 * nested layouts registered under it. Automatic saving and restoring of instance state is turned
 * off for its whole subtree. saveChildState and restoreChildState run that dispatch only when
 * called explicitly.
 */
package com.evnorix.zendroid.views;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.util.Logger;

public final class NestedLayout extends FrameLayout
{
    public final Logger owner;
    public final LifecycleBinding controller;
    /**
     * The nested layouts currently registered under this one. The set ignores duplicates and keeps
     * attach order.
     */
    public final LinkedHashSet<NestedLayout> children = new LinkedHashSet<>();

    @Override
    public final void finalize() throws Throwable
    {
        super.finalize();
    }

    public NestedLayout(final Logger owner, final LifecycleBinding controller, final Context context)
    {
        super(context);
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        NestedLayout parent = null;
        // Walks past plain view groups to the nearest NestedLayout ancestor, if there is one.
        for(ViewParent p = this.getParent(); p != null; p = p.getParent())
        {
            if(p instanceof NestedLayout)
            {
                parent = (NestedLayout) p;
                break;
            }
        }

        if(parent != null) parent.children.add(this);

        controller.attachBinding();
    }

    @Override
    public final void onDetachedFromWindow()
    {
        // The parent is looked up before the framework detach, while the view is still linked into
        // its hierarchy.
        NestedLayout parent = null;
        for(ViewParent p = this.getParent(); p != null; p = p.getParent())
        {
            if(p instanceof NestedLayout)
            {
                parent = (NestedLayout) p;
                break;
            }
        }

        if(parent != null) parent.children.remove(this);

        controller.detachBinding();
        super.onDetachedFromWindow();

        if(!children.isEmpty())
        {
            // The set is copied and cleared before the loop, so children end up stopped even if
            // their own detach has not run. Because detachBinding checks started, a second stop is
            // harmless.
            final ArrayList<NestedLayout> copy = new ArrayList<>(children);
            children.clear();
            for(final NestedLayout nestedLayout : copy)
            {
                nestedLayout.controller.detachBinding();
            }
        }
    }

    /**
     * Left empty so that the framework's state passes skip this subtree.
     */
    @Override
    public final void dispatchSaveInstanceState(@NonNull final SparseArray<Parcelable> container)
    {
        //do nothing
    }

    @Override
    public final void dispatchRestoreInstanceState(final SparseArray<Parcelable> container)
    {
        //do nothing
    }

    @Override
    public final void restoreHierarchyState(@NonNull final SparseArray<Parcelable> container)
    {
        //do nothing
    }

    @Override
    public final void saveHierarchyState(@NonNull final SparseArray<Parcelable> container)
    {
        //do nothing
    }

    /**
     * Runs the FrameLayout restore dispatch that the override above blocks.
     */
    public final void restoreChildState(@NonNull final SparseArray<Parcelable> container)
    {
        super.dispatchRestoreInstanceState(container);
    }

    public final void saveChildState(@NonNull final SparseArray<Parcelable> container)
    {
        super.dispatchSaveInstanceState(container);
    }
}

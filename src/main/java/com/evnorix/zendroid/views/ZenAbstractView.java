/*
 * Base for views driven by a Controller. The view is a NestedLayout whose children fill the frame,
 * and its lifecycle binding passes the view and saved child state to and from the controller. On
 * activation the view is attached to the controller and its child state restored before onRestore
 * runs. On deactivation onSave runs first, then child state is captured into a SparseArray and
 * handed to the controller, and the view is detached.
 */
package com.evnorix.zendroid.views;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.context.ActivityContext;

import ui.controllers.Controller;

public abstract class ZenAbstractView<VC extends ActivityContext> extends LayoutBuilder<VC, FrameLayout, ViewGroup.LayoutParams, ZenAbstractView<VC>> {

    public final Controller<?, VC> controller;

    public ZenAbstractView(@NonNull VC context, @NonNull Controller<?, VC> controller) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        // Children get ZenLayoutParams, which fill the parent in both directions.
        return new ZenLayoutParams();
    }

    // Called before the view state is saved.
    public void onSave() {
    }
    // Called after the view state is restored.
    public void onRestore() {
    }

    @Override
    public final View createView(ActivityContext context) {
        return new NestedLayout(logger, binding, context.context);
    }

    @Override
    public final String getTypeName() {
        return null;
    }

    @Override
    public final LifecycleBinding createViewHelper() {
        return new LifecycleBinding() {

            @Override
            public final void onActivate() {
                controller.attachView(ZenAbstractView.this);
                ((NestedLayout) view).restoreChildState(controller.getState());
                onRestore();
            }

            @Override
            public final void onDeactivate() {
                // onSave runs before the child state is captured, the mirror of onRestore running
                // after it is restored.
                onSave();
                SparseArray<Parcelable> sparseArray = new SparseArray<>();
                ((NestedLayout) view).saveChildState(sparseArray);
                // A fresh SparseArray is built on each deactivation and passed to the controller.
                controller.setState(sparseArray);
                controller.detachView();
            }

        };
    }

    public static class ZenFrameLayoutParams<SELF extends ZenFrameLayoutParams<SELF>> extends FrameLayout.LayoutParams {

        public ZenFrameLayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }
    }

    public final static class ZenLayoutParams extends ZenFrameLayoutParams<ZenLayoutParams> {
    }
}

/*
 * A layout builder backed by an androidx Toolbar. createView makes a ToolbarView whose binding is
 * attached only while it is in a window. createLayoutParams gives each child Toolbar layout params
 * that wrap their content, and their gravity is converted through AnnotationUtils.toGravity.
 * Subclasses name themselves through SELF, as ToolbarLayout does.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LayoutParamsFactory;

import app.util.AnnotationUtils;
import app.context.ActivityContext;

public class ToolbarViewBase<VC extends ActivityContext, SELF extends ToolbarViewBase<VC, SELF>> extends LayoutBuilder {

    public static final class ToolbarLayoutParams extends ToolbarLayoutParamsBase<ToolbarLayoutParams> {
    }


    public static class ToolbarLayoutParamsBase<SELF extends ToolbarLayoutParamsBase<SELF>> extends Toolbar.LayoutParams implements LayoutParamsFactory {
        public ToolbarLayoutParamsBase() {
            // Children default to WRAP_CONTENT in both directions.
            super(WRAP_CONTENT, WRAP_CONTENT);
        }


        @Override
        public final ViewGroup.LayoutParams withGravity(int gravity) {
            // Gravity is passed through AnnotationUtils so start and end sides follow the current layout
            // direction.
            this.gravity = AnnotationUtils.toGravity(gravity);
            return this;
        }
    }


    public final class ToolbarView extends Toolbar {

        public ToolbarView(VC ctx) {
            // The attribute set is null, so no XML attributes are given.
            super(ctx.context, null);
        }


        /**
         * The binding is attached after super and detached before super, so it is live only while
         * the toolbar is in a window.
         */
        @Override
        public final void onAttachedToWindow() {
            super.onAttachedToWindow();
            ToolbarViewBase.this.binding.attachBinding();
        }


        @Override
        public final void onDetachedFromWindow() {
            ToolbarViewBase.this.binding.detachBinding();
            super.onDetachedFromWindow();
        }

    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        return new ToolbarLayoutParams();
    }

    /**
     * Generic casts are erased, so this cast does no runtime check; the ToolbarView constructor
     * only reads ctx.context.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final View createView(ActivityContext ctx) {
        return new ToolbarView((VC) ctx);
    }

    public ToolbarViewBase(final ActivityContext context) {
        super(context);
    }

}

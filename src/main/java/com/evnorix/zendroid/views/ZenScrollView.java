/*
 * View element wrapping a ScrollView that saves and restores its scroll offset and ties the
 * element's binding to window attachment. onSaveInstanceState stores scrollX and scrollY in a
 * SavedState. On restore the offset is kept as pendingState and applied in the next onLayout, once
 * the content has been measured. Content is added through addScrollContent with full-width,
 * wrap-height params.
 */
package com.evnorix.zendroid.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ScrollView;

import app.context.ActivityContext;

public final class ZenScrollView extends ZenView {

    public ZenScrollView(final ActivityContext context) {
        super(context);
    }

    public final ScrollLayoutParams addScrollContent(View content) {
        // The params are returned so the caller can adjust them after the child is added.
        ScrollLayoutParams params = new ScrollLayoutParams();
        ((ScrollView) view).addView(content, params);
        return params;
    }

    @Override
    public final View createView(ActivityContext context) {
        return new ScrollContainer(context);
    }

    @Override
    public final String getTypeName() {
        return "scroll";
    }

    public final class ScrollContainer extends ScrollView {


        /**
         * Set by onRestoreInstanceState; consumed and cleared by the first onLayout after it.
         */
        public ZenScrollView.SavedState pendingState;


        public ScrollContainer(ActivityContext context) {
            super(context.context);
        }

        @Override
        public final void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The binding is attached after super, once the view is in the window.
            binding.attachBinding();
        }

        @Override
        public final void onDetachedFromWindow() {
            // The binding is detached before super, while the view is still attached.
            binding.detachBinding();
            super.onDetachedFromWindow();
        }

        @Override
        public final void onLayout(boolean changed, int l, int t, int r, int b) {
            // Scrolling after super's layout uses the child sizes just computed, since ScrollView
            // clamps scrollTo to the scrollable range.
            super.onLayout(changed, l, t, r, b);
            if (pendingState != null) {
                scrollTo(pendingState.scrollX, pendingState.scrollY);
                // Cleared so later layouts keep the user's scroll position instead of jumping
                // back.
                pendingState = null;
            }
        }

        @Override
        public final void onRestoreInstanceState(Parcelable state) {
            if (state instanceof ZenScrollView.SavedState) {
                ZenScrollView.SavedState ss = (ZenScrollView.SavedState) state;
                super.onRestoreInstanceState(ss.getSuperState());
                // Example: a saved (0, 500) with a superclass state sets pendingState to null,
                // while a saved (10, 500), or any save with a null superclass state, defers
                // scrollTo to the next layout.
                if (ss.getSuperState() != null && ss.scrollX == 0) {
                    pendingState = null;
                } else {
                    // The scroll position is applied once onLayout is called.
                    pendingState = ss;
                    // Marks the View as layout-dirty.
                    requestLayout();
                }
            } else {
                // Any other state type goes straight to ScrollView.
                super.onRestoreInstanceState(state);
            }
        }

        @Override
        public final Parcelable onSaveInstanceState() {
            // Wrapping the superclass state keeps ScrollView's own saved data alongside the
            // offsets.
            ZenScrollView.SavedState ss = new ZenScrollView.SavedState(super.onSaveInstanceState());
            ss.scrollX = getScrollX();
            ss.scrollY = getScrollY();
            return ss;
        }
    }

    public static class SavedState extends View.BaseSavedState {

        /**
         * Android looks up this static CREATOR field to unparcel the state.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        public int scrollX;
        public int scrollY;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
            // Read in the same order writeToParcel writes: superclass data, then scrollX, then
            // scrollY.
            scrollX = source.readInt();
            scrollY = source.readInt();
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(scrollX);
            out.writeInt(scrollY);
        }
    }

    public static final class ScrollLayoutParams extends GravityFrameParams<ScrollLayoutParams> {

        public ScrollLayoutParams() {
            // Fills the width and wraps the height, so the content can be taller than the viewport
            // and scroll.
            super(MATCH_PARENT, WRAP_CONTENT, 0);
        }
    }
}

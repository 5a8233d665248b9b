/*
 * A horizontal scroll widget. Its inner Android view keeps its binding attached only while it is
 * in a window. The view also keeps its scroll offset across instance state save and restore. On
 * save, scrollX and scrollY go into a SavedState next to the superclass state. On restore, the
 * offsets are held and a layout is requested; the next onLayout scrolls to them once and then
 * drops them. The scroll waits for layout because HorizontalScrollView clamps scrollTo to the
 * laid-out child's width.
 */
package com.evnorix.nedbank.roa.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.ZenView;

import app.context.ActivityContext;

public final class NedbankHorizontalScrollView extends ZenView {

    @Override
    public final String getTypeName() {
        return "scroll.horizontal";
    }

    public NedbankHorizontalScrollView(final ActivityContext context) {
        super(context);
    }


    public final class InnerHorizontalScrollView extends HorizontalScrollView {

        /**
         * Offsets waiting from a restore. The next onLayout applies and clears them; null means
         * nothing is pending.
         */
        public SavedState savedState;


        public InnerHorizontalScrollView(ActivityContext ctx) {
            super(ctx.context);
        }

        /**
         * The binding is attached after super and detached before super, so it is active only
         * while the view is in a window.
         */
        @Override
        public final void onAttachedToWindow() {
            super.onAttachedToWindow();
            binding.attachBinding();
        }

        @Override
        public final void onDetachedFromWindow() {
            binding.detachBinding();
            super.onDetachedFromWindow();
        }

        @Override
        public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // super runs first, so the child is laid out and an offset such as scrollX 800 against
            // a 2000 px wide child can be reached.
            super.onLayout(changed, left, top, right, bottom);
            if (savedState != null) {
                scrollTo(savedState.scrollX, savedState.scrollY);
                // Cleared so that later layouts don't jump back to the restored position.
                savedState = null;
            }
        }

        @Override
        public final void onRestoreInstanceState(Parcelable parcelable) {
            if (parcelable instanceof SavedState) {
                SavedState savedState = (SavedState) parcelable;
                super.onRestoreInstanceState(savedState.getSuperState());
                // A restored state with scrollX of zero is dropped when a super state exists, so a
                // zero horizontal offset never triggers a relayout.
                if (savedState.getSuperState() != null && savedState.scrollX == 0) {
                    this.savedState = null;
                } else {
                    this.savedState = savedState;
                    // Makes onLayout run again, so the pending offsets get applied.
                    requestLayout();
                }
            } else {
                super.onRestoreInstanceState(parcelable);
            }
        }

        @Override
        public final Parcelable onSaveInstanceState() {
            // The superclass state is wrapped so that it still reaches
            // super.onRestoreInstanceState on restore.
            SavedState savedState = new SavedState(super.onSaveInstanceState());
            savedState.scrollX = getScrollX();
            savedState.scrollY = getScrollY();
            return savedState;
        }
    }


    /**
     * -2 and -1 are WRAP_CONTENT and MATCH_PARENT. The child wraps its width, so it can be wider
     * than the viewport and scroll, and it fills the height.
     */
    public static final class ScrollLayoutParams extends GravityFrameParams<ScrollLayoutParams> {

        public ScrollLayoutParams() {
            super(-2, -1, 0);
        }
    }


    /**
     * The parcel holds the superclass fields, then scrollX, then scrollY. The Parcel constructor
     * reads them in that same order, so both sides must change together.
     */
    public static class SavedState extends View.BaseSavedState {

        /**
         * Android's Parcelable mechanism looks up this static CREATOR field to rebuild a
         * SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        public int scrollX;
        public int scrollY;


        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel parcel) {
            super(parcel);
            scrollX = parcel.readInt();
            scrollY = parcel.readInt();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(scrollX);
            parcel.writeInt(scrollY);
        }


        public static final class SavedStateCreator implements Parcelable.Creator {

            @Override
            public final Object createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public final Object[] newArray(int size) {
                return new SavedState[size];
            }
        }
    }


    @Override
    public final View createView(ActivityContext ctx) {
        return new InnerHorizontalScrollView(ctx);
    }

}

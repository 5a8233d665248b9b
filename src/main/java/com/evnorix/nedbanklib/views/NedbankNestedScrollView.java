/*
 * Scrolling container whose nested scroll view ties its binding to window attachment and keeps its
 * scroll position across state saves and restores. onSaveInstanceState writes both scroll offsets
 * into a SavedState, which is parcelled through SavedStateCreator. On restore, the state is held
 * in pendingState and applied in the next onLayout, once there is laid-out content to scroll. The
 * binding is attached after the view enters a window and detached before it leaves.
 */
package com.evnorix.nedbanklib.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.context.ActivityContext;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.ZenView;

public final class NedbankNestedScrollView extends ZenView {
    @Override
    public final View createView(ActivityContext activityContext) {
        return new NestedScrollContainer(activityContext);
    }

    @Override
    public final String getTypeName() {
        return "scroll";
    }

    public final class NestedScrollContainer extends NestedScrollView {
        /**
         * Non-null only between a restore that queued a position and the next layout pass.
         */
        public SavedState pendingState;

        public NestedScrollContainer(ActivityContext context) {
            super(context.context, null);
        }

        @Override // android.view.View
        public final void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Attaching after the superclass call means the view is already in the window when the
            // binding starts.
            NedbankNestedScrollView.this.binding.attachBinding();
        }

        @Override // android.view.View
        public final void onDetachedFromWindow() {
            // Detaching before the superclass call runs it while the view is still attached.
            NedbankNestedScrollView.this.binding.detachBinding();
            super.onDetachedFromWindow();
        }

        @Override // android.view.ViewGroup
        public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // scrollTo clamps to the child's size, so it runs only after the superclass has laid
            // out the children.
            super.onLayout(changed, left, top, right, bottom);
            SavedState savedState = pendingState;
            if (savedState != null) {
                scrollTo(savedState.scrollX, savedState.scrollY);
                // Cleared so later layouts do not jump back to the saved position.
                pendingState = null;
            }
        }

        @Override // android.view.View
        public final void onRestoreInstanceState(Parcelable parcelable) {
            if (parcelable instanceof SavedState) {
                SavedState savedState = (SavedState) parcelable;
                super.onRestoreInstanceState(savedState.getSuperState());
                // When a superclass state exists and the horizontal offset is 0, nothing is
                // queued, and the vertical position is left to the superclass restore; for
                // example, scrollX 0 with scrollY 300 relies on NestedScrollView's own state. Any
                // other case queues the state and requests a layout so onLayout applies it.
                if (savedState.getSuperState() != null && savedState.scrollX == 0) {
                    pendingState = null;
                    return;
                } else {
                    pendingState = savedState;
                    requestLayout();
                    return;
                }
            }
            // Any other Parcelable goes straight to the superclass unchanged.
            super.onRestoreInstanceState(parcelable);
        }

        @Override // android.view.View
        public final Parcelable onSaveInstanceState() {
            SavedState savedState = new SavedState(super.onSaveInstanceState());
            savedState.scrollX = getScrollX();
            savedState.scrollY = getScrollY();
            return savedState;
        }
    }

    public static final class ScrollLayoutParams extends GravityFrameParams<ScrollLayoutParams> {
        public ScrollLayoutParams() {
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
            super(-1, -2, 0);
        }
    }

    public static class SavedState extends View.BaseSavedState {
        /**
         * Parcelable needs this static CREATOR to rebuild instances from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        public int scrollX;
        public int scrollY;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields are read in the same order writeToParcel writes them: superclass data, then
         * scrollX, then scrollY.
         */
        public SavedState(Parcel parcel) {
            super(parcel);
            this.scrollX = parcel.readInt();
            this.scrollY = parcel.readInt();
        }

        @Override // android.view.View.BaseSavedState, android.os.Parcelable
        public final void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeInt(this.scrollX);
            parcel.writeInt(this.scrollY);
        }
    }

    public NedbankNestedScrollView(final ActivityContext context) {
        super(context);
    }
}

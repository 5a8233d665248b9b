/*
 * Parcelable creator for ZenScrollView.SavedState; it rebuilds an instance from a Parcel and
 * allocates typed arrays of it.
 */
package com.evnorix.zendroid.views;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // The SavedState constructor reads the superclass data, then scrollX, then scrollY, the
        // order in which writeToParcel writes them.
        return new ZenScrollView.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ZenScrollView.SavedState[size];
    }
}

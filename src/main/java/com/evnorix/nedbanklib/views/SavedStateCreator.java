/*
 * Parcelable creator for the scroll view's SavedState. It rebuilds an instance by reading a parcel
 * and allocates typed arrays of the requested size. It is the object behind SavedState.CREATOR.
 */
package com.evnorix.nedbanklib.views;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new NedbankNestedScrollView.SavedState(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new NedbankNestedScrollView.SavedState[i];
    }
}

/*
 * Contract for saving and restoring a view's state as a SparseArray of Parcelables.
 */
package com.evnorix.zendroid.views;

import android.os.Parcelable;
import android.util.SparseArray;

public interface StateHolder {
  void restoreState(SparseArray<Parcelable> state);

  SparseArray<Parcelable> getState();
}

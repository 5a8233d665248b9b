package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' task listener, which no registry here serves: called with the
 * result of a task that succeeded.
 */
public interface OnSuccessListener<TResult> {
	void onSuccess(TResult result);
}

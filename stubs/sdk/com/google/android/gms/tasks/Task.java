package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' Task, which no registry here serves: the members the app
 * calls. A task ends once, with a result or an error; success listeners run on the main thread, as
 * in the library, also when they are added after the task ended.
 */
public class Task<TResult> {

	private boolean complete;
	private TResult result;
	private Exception error;
	private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();

	public synchronized Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
		if (complete) {
			deliver(listener);
		} else {
			successListeners.add(listener);
		}
		return this;
	}

	public synchronized boolean isComplete() {
		return complete;
	}

	public synchronized boolean isSuccessful() {
		return complete && error == null;
	}

	/** Ends the task with its result. */
	public synchronized void setResult(final TResult value) {
		if (complete) throw new IllegalStateException("Task is already complete");
		complete = true;
		result = value;
		for (final OnSuccessListener<? super TResult> listener : successListeners) {
			deliver(listener);
		}
		successListeners.clear();
	}

	/** Ends the task with an error; success listeners are not called. */
	public synchronized void setException(final Exception e) {
		if (complete) throw new IllegalStateException("Task is already complete");
		complete = true;
		// A null error is taken and then counts as success; the library rejects null.
		error = e;
		successListeners.clear();
	}

	private void deliver(final OnSuccessListener<? super TResult> listener) {
		if (error != null) return;
		final TResult value = result;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(value);
			}
		});
	}
}

package ui.controllers;

import java.io.Serializable;

/**
 * How a controller ended: with success and a value, or cancelled.
 */
public final class ControllerResult<T> implements Serializable {
	private static final long serialVersionUID = -7253690412735226198L;

	public final boolean success;
	public final T value;

	/** The same as {@link #value}. */
	public final T data;

	public ControllerResult(final boolean success, final T value) {
		this.success = success;
		this.value = value;
		// Both fields are final and set from the same value, so they never differ.
		this.data = value;
	}

	public static <T> ControllerResult<T> ok() {
		// Success with no value: isSuccess is true while hasValue is false.
		return new ControllerResult<>(true, null);
	}

	/** Ended without a value: cancelled, or closed before one was chosen. */
	public static <T> ControllerResult<T> empty() {
		// Not a success, and no value.
		return new ControllerResult<>(false, null);
	}

	/** The same as {@link #empty}: nothing was chosen. */
	public static <T> ControllerResult<T> none() {
		return empty();
	}

	/** Ended with the value. */
	public static <T> ControllerResult<T> of(final T value) {
		// A null value gives a success without a value.
		return new ControllerResult<>(true, value);
	}

	public final boolean hasValue() {
		// Only checks for null; it does not look at success.
		return value != null;
	}

	/** The same as {@link #hasValue}: the controller ended with a value. */
	public final boolean isPresent() {
		return hasValue();
	}

	public final boolean isSuccess() {
		return success;
	}

	/** The same as {@link #isSuccess}. */
	public final boolean isSuccessful() {
		return success;
	}

	public final T getValue() {
		return value;
	}
}

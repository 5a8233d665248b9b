package ui.controllers;

import java.io.Serializable;

/**
 * How a controller ended: with success and a value, or cancelled.
 */
public final class ControllerResult<T> implements Serializable {
	private static final long serialVersionUID = -7253690412735226198L;

	public final boolean success;
	public final T value;

	public ControllerResult(final boolean success, final T value) {
		this.success = success;
		this.value = value;
	}

	public static <T> ControllerResult<T> ok() {
		return new ControllerResult<>(true, null);
	}

	public final boolean isSuccess() {
		return success;
	}

	public final T getValue() {
		return value;
	}
}

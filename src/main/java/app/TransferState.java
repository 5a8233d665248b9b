package app;

/**
 * Where a transfer stands: still running, or completed.
 */
public enum TransferState {
	PENDING,
	COMPLETED;

	/**
	 * True only for COMPLETED.
	 */
	public final boolean isCompleted() {
		return this == COMPLETED;
	}
}

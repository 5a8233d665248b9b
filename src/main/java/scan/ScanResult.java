package scan;

/**
 * What one preview frame gave: the account number (BBAN) read from it, or null when none was read.
 */
public final class ScanResult {
	/**
	 * Stays null for a frame that gives no account number.
	 */
	public String bban;
}

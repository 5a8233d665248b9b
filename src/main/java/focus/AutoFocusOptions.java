package focus;

/**
 * How AutoFocusManager focuses: whether it focuses at all, and its mode (1: focus again and again,
 * each time the last focus has ended; any other: focus once).
 */
public final class AutoFocusOptions {
	/**
	 * Both fields are read again on every focus and reschedule, so changes apply from then on.
	 */
	public boolean enabled;
	public int mode;
}

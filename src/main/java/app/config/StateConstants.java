/*
 * Holds two int identifiers, one for the complete state and one for the error state.
 */
package app.config;

public final class StateConstants
{
	public static int state_complete = 2130969521;

	public static int state_error = 2130969523;
}

package app.util;

/**
 * Writes a message at a level.
 */
public interface LogLevels {

	/**
	 * Logger maps each level to the matching Android log call.
	 */
	void log(String message, Logger.Level level);
}

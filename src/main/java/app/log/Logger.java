/*
 * Declares four-level logging, where each call takes a tag and a message.
 */
package app.log;

public interface Logger
{
	void debug(String tag, String message);

	void error(String tag, String message);

	void info(String tag, String message);

	void warn(String tag, String message);
}

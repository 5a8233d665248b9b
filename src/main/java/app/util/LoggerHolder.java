package app.util;

/**
 * The shared logger of the file helpers ({@link app.analytics.FileUtil}).
 */
public final class LoggerHolder {

	/**
	 * Its messages carry FileUtil's simple name as their tag.
	 */
	public static final Logger log = Logger.forClass(app.analytics.FileUtil.class);

	private LoggerHolder() {
	}
}

package app.util;

import java.io.File;

/**
 * Small file helpers.
 */
public final class FileUtils {

	public static final Logger log = Logger.forClass(FileUtils.class);

	private FileUtils() {
	}

	/** Deletes the file if it is there; a failure is only logged. */
	public static void delete(final File file) {
		// The exists check keeps a missing file from being logged as a failure.
		if (file != null && file.exists() && !file.delete()) {
			log.w("Cannot delete %s", file);
		}
	}

	/**
	 * A null file throws NullPointerException.
	 */
	public static String absolutePath(final File file) {
		return file.getAbsolutePath();
	}
}

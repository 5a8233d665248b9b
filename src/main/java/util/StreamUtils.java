package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers for downloads.
 */
public final class StreamUtils {

	private StreamUtils() {
	}

	/** Writes all of the stream into the file (made anew), then closes the file. */
	public static void writeToFile(final File file, final InputStream input) throws IOException {
		final File parent = file.getParentFile();
		// mkdirs returns false when the folder already exists, so isDirectory is checked first. A
		// bare file name has no parent and needs none.
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Cannot make " + parent);
		}
		// An existing file is truncated. The file is closed even when a read fails. The input
		// stays open for the caller to close.
		try (OutputStream output = new FileOutputStream(file)) {
			final byte[] buffer = new byte[8192];
			int read;
			while ((read = input.read(buffer)) > 0) {
				output.write(buffer, 0, read);
			}
		}
	}
}

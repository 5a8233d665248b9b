package app.util;

import brisaren.JsonParser;
import brisaren.ResourceExtractor;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stream, file and zip helpers.
 */
public final class IoUtils {

	public static final Logger log = Logger.forClass(IoUtils.class);

	private IoUtils() {
	}

	/**
	 * Closes without throwing; null is ignored.
	 */
	public static void close(Closeable closeable) {
		if (closeable == null) return;
		try {
			closeable.close();
		} catch (IOException e) {
			log.w("close failed: %s", e);
		}
	}

	/**
	 * Writes the rest of the stream into the file, replacing what it held. The stream stays open.
	 */
	public static void copy(File file, InputStream in) throws IOException {
		final OutputStream out = new FileOutputStream(file);
		try {
			pipe(in, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Unpacks every entry of the zip stream below dir, overwriting files of the same name. The
	 * stream stays open.
	 */
	public static void extractZip(File dir, InputStream in) throws IOException {
		// The trailing separator keeps a sibling such as "dir2" from passing the prefix check for
		// "dir".
		final String root = dir.getCanonicalPath() + File.separator;
		final ZipInputStream zip = new ZipInputStream(in);
		ZipEntry entry;
		while ((entry = zip.getNextEntry()) != null) {
			// Entries come in stream order; a later entry with the same name overwrites an earlier
			// one.
			final File target = new File(dir, entry.getName());
			// An entry such as "../x" would land outside dir.
			if (!target.getCanonicalPath().startsWith(root)) {
				throw new IOException("zip entry outside target: " + entry.getName());
			}
			if (entry.isDirectory()) {
				target.mkdirs();
			} else {
				// Parent folders are made here because a zip need not list its directory entries.
				target.getParentFile().mkdirs();
				// The entry stream is not closed by copy, so the next entry can still be read.
				copy(target, zip);
			}
			zip.closeEntry();
		}
	}

	/**
	 * Reads the meta-info.json entry of a resources zip stream. The stream stays open.
	 */
	public static ResourceExtractor.MetaInfo readObject(InputStream in, JsonParser parser) throws IOException {
		final ZipInputStream zip = new ZipInputStream(in);
		ZipEntry entry;
		// Only entries up to the first "meta-info.json" are read; the rest are never read.
		while ((entry = zip.getNextEntry()) != null) {
			if ("meta-info.json".equals(entry.getName())) {
				// The reader is not closed, so the caller's stream stays open.
				return parser.gson.fromJson(new InputStreamReader(zip, StandardCharsets.UTF_8),
						ResourceExtractor.MetaInfo.class);
			}
		}
		throw new FileNotFoundException("meta-info.json");
	}

	public static void pipe(InputStream in, OutputStream out) throws IOException {
		// An 8192-byte buffer; each write takes only the n bytes just read.
		final byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}

package security;

import android.os.Build;
import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Provider;
import java.security.SecureRandomSpi;

/**
 * The fix for the weak random numbers of Android 4.1 to 4.3 (API 16 to 18): a seed for the
 * OpenSSL generator, and a SHA1PRNG provider that reads the kernel's /dev/urandom.
 */
public final class PrngFix {

	/**
	 * Read once, when the class loads.
	 */
	public static final int sdkVersion = Build.VERSION.SDK_INT;

	private PrngFix() {
	}

	/** Seed bytes from the time, the process and the build. */
	public static byte[] seed() {
		// The seed is 8 + 8 + 4 + 4 bytes followed by the fingerprint in UTF-8. A 60-byte
		// fingerprint gives an 84-byte seed. A null fingerprint is written as "null".
		try {
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			final DataOutputStream out = new DataOutputStream(bytes);
			out.writeLong(System.currentTimeMillis());
			out.writeLong(System.nanoTime());
			out.writeInt(Process.myPid());
			out.writeInt(Process.myUid());
			out.write(String.valueOf(Build.FINGERPRINT).getBytes("UTF-8"));
			out.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			// A ByteArrayOutputStream does not fail. The catch is there because DataOutputStream
			// declares IOException.
			throw new SecurityException("Failed to generate seed", e);
		}
	}

	/** Provider of SHA1PRNG backed by /dev/urandom. */
	public static final class Sha1PrngProvider extends Provider {
		private static final long serialVersionUID = 8291052930017634911L;

		public Sha1PrngProvider() {
			super("LinuxPRNG", 1.0, "A Linux-specific random number provider that uses /dev/urandom");
			// Puts UrandomSpi under the name SHA1PRNG. SecureRandom.getInstance("SHA1PRNG") gets
			// it when this provider comes before the others.
			put("SecureRandom.SHA1PRNG", UrandomSpi.class.getName());
			put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
		}
	}

	/** Random bytes read from /dev/urandom. */
	public static final class UrandomSpi extends SecureRandomSpi {
		private static final long serialVersionUID = -2383004530718627418L;

		@Override
		protected void engineSetSeed(final byte[] seed) {
			// The kernel mixes its own entropy; a caller's seed adds nothing.
		}

		@Override
		protected void engineNextBytes(final byte[] bytes) {
			// The file is opened and closed on every call.
			try (InputStream in = new FileInputStream("/dev/urandom")) {
				int read = 0;
				// A read can return fewer bytes than asked for, so the loop goes on until the
				// array is full. An empty array reads nothing.
				while (read < bytes.length) {
					final int n = in.read(bytes, read, bytes.length - read);
					// A read of -1 means end of stream. Without this check, the loop would never
					// end.
					if (n < 0) throw new IOException("End of /dev/urandom");
					read += n;
				}
			} catch (IOException e) {
				throw new SecurityException("Failed to read from /dev/urandom", e);
			}
		}

		@Override
		protected byte[] engineGenerateSeed(final int numBytes) {
			final byte[] seed = new byte[numBytes];
			// Seeds come from the same /dev/urandom bytes. A negative numBytes throws
			// NegativeArraySizeException.
			engineNextBytes(seed);
			return seed;
		}
	}
}

package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;

import app.model.ApiDate;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import secrets.EncryptedPreferences;
import secrets.SecureStore;

/**
 * Static helpers of the app: hashing and Base64, the PIN key derivation and the symmetric
 * encryption of keys and stored data, the secure store, argument checks, layout direction and
 * gravity, constraint messages, and a few device and date checks.
 */
public final class AnnotationUtils {

	/** PBKDF2 parameters of {@link #deriveKey}; the derived key is an AES-256 and HMAC-SHA256 key. */
	private static final String KEY_DERIVATION = "PBKDF2WithHmacSHA1";
	/**
	 * Changing the algorithm, the iteration count or the key length changes every derived key, so
	 * keys derived earlier no longer match.
	 */
	private static final int KEY_ITERATIONS = 10000;
	/**
	 * 256 bits gives a 32-byte key.
	 */
	private static final int KEY_BITS = 256;

	/** AES in counter mode; the random IV is written before the ciphertext. */
	private static final String CIPHER = "AES/CTR/NoPadding";
	/**
	 * 16 bytes is the AES block size, which is the size of a CTR IV.
	 */
	private static final int IV_LENGTH = 16;

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	/** Preferences file of {@link EncryptedPreferences}; it exists once something was stored. */
	private static final String SECURE_PREFS_FILE = "shared_prefs/NedbankRoaSecure.xml";

	private static SecureStore secureStore;

	private AnnotationUtils() {
	}

	// ---------------------------------------------------------------------------------------------
	// Hashing and encoding

	/** SHA-256 of the bytes. */
	public static byte[] hash(final byte[] data) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lower-case hexadecimal, two digits a byte. */
	public static String toHex(final byte[] data) {
		// An empty array gives an empty string.
		final char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// The mask is needed because a byte is sign-extended. For 0xAB (-85), -85 >> 4 is -6,
			// and -6 & 0x0f is 10, which gives 'a'; the full byte gives "ab".
			out[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0x0f];
			out[2 * i + 1] = HEX_DIGITS[data[i] & 0x0f];
		}
		return new String(out);
	}

	/** Base64 on one line, without line breaks (NO_WRAP). */
	public static String encodeToString(final byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** Reverses {@link #encodeToString}; malformed input throws IllegalArgumentException. */
	public static byte[] decode(final String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}

	// ---------------------------------------------------------------------------------------------
	// Keys and encryption

	/**
	 * Derives a 32-byte key from a secret, such as the PIN, and a salt. The same secret and salt
	 * always give the same key: the PIN verification key sent at activation is this key, and the
	 * PIN signature of later requests is an HMAC with it.
	 */
	public static byte[] deriveKey(final CharSequence secret, final byte[] salt) {
		// The secret is copied into an array so it can be wiped in finally; a CharSequence such as
		// a String cannot be cleared.
		final char[] chars = new char[secret.length()];
		for (int i = 0; i < chars.length; i++) {
			chars[i] = secret.charAt(i);
		}
		final PBEKeySpec spec = new PBEKeySpec(chars, salt, KEY_ITERATIONS, KEY_BITS);
		try {
			// PBKDF2 returns KEY_BITS / 8 = 32 bytes.
			return SecretKeyFactory.getInstance(KEY_DERIVATION).generateSecret(spec).getEncoded();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		} finally {
			// The password is cleared on success and on failure alike.
			spec.clearPassword();
			Arrays.fill(chars, '\0');
		}
	}

	/**
	 * Encrypts with an AES key: the result is a random IV followed by the ciphertext, of the same
	 * length as the data.
	 */
	public static byte[] encryptBytes(final byte[] key, final byte[] data) {
		final byte[] iv = new byte[IV_LENGTH];
		// A new IV each call keeps two encryptions with the same key from reusing a counter
		// stream.
		new SecureRandom().nextBytes(iv);
		final byte[] encrypted = runCipher(Cipher.ENCRYPT_MODE, key, iv, data, 0);
		// For example, 10 bytes of data give 16 + 10 = 26 bytes.
		final byte[] out = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, out, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
		return out;
	}

	/**
	 * Reverses {@link #encryptBytes}. The mode has no integrity check, so a wrong key gives wrong
	 * bytes rather than an error; input shorter than an IV throws IllegalArgumentException.
	 */
	public static byte[] decryptBytes(final byte[] key, final byte[] data) {
		if (data.length < IV_LENGTH) {
			throw new IllegalArgumentException("encrypted data too short");
		}
		// The first 16 bytes are the IV and the rest is ciphertext. Input of exactly 16 bytes
		// decrypts to an empty array.
		return runCipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, IV_LENGTH), data, IV_LENGTH);
	}

	private static byte[] runCipher(final int mode, final byte[] key, final byte[] iv,
			final byte[] data, final int offset) {
		try {
			final Cipher cipher = Cipher.getInstance(CIPHER);
			// The key must be 16, 24 or 32 bytes long; any other length fails here.
			cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			return cipher.doFinal(data, offset, data.length - offset);
		} catch (GeneralSecurityException e) {
			// Every cipher failure, including a bad key, becomes an unchecked
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Secure store

	/** The app's encrypted key-value store, created on first use. */
	public static synchronized SecureStore getSecureStore(final Context context) {
		if (secureStore == null) {
			// The application context keeps the single store from holding on to an activity.
			secureStore = new EncryptedPreferences(context.getApplicationContext(),
					Logger.forClass(EncryptedPreferences.class));
		}
		return secureStore;
	}

	/**
	 * The store if it exists, in this process or on disk from an earlier run; otherwise null, and
	 * no store is created.
	 */
	public static synchronized SecureStore findSecureStore(final Context context) {
		if (secureStore == null
				&& !new File(context.getFilesDir().getParentFile(), SECURE_PREFS_FILE).exists()) {
			return null;
		}
		return getSecureStore(context);
	}

	// ---------------------------------------------------------------------------------------------
	// Checks

	/** Returns the value, or throws NullPointerException with the message when it is null. */
	public static <T> T checkNotNull(final T value, final String message) {
		if (value == null) {
			throw new NullPointerException(message);
		}
		return value;
	}

	/**
	 * Throws IllegalStateException unless the condition holds; the message is the format with the
	 * subject in place of its %s.
	 */
	public static void check(final Object subject, final String format, final boolean condition) {
		if (!condition) {
			// A format without %s ignores the subject. A second %s throws
			// MissingFormatArgumentException.
			throw new IllegalStateException(String.format(format, subject));
		}
	}

	/** Null-safe equality: two nulls are equal. */
	public static boolean equal(final Object a, final Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Rethrows errors that must not be swallowed (virtual machine errors such as OutOfMemoryError,
	 * and linkage errors); any other throwable returns, so the caller can collect it.
	 */
	public static void throwIfFatal(final Throwable error) {
		if (error instanceof VirtualMachineError) {
			throw (VirtualMachineError) error;
		}
		if (error instanceof LinkageError) {
			throw (LinkageError) error;
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Layout direction

	/** True when the current locale is written right to left. */
	public static boolean isRtl() {
		return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
				== View.LAYOUT_DIRECTION_RTL;
	}

	/**
	 * Turns the relative START and END of a gravity into LEFT or RIGHT for the current layout
	 * direction; other bits are kept.
	 */
	public static int toGravity(final int gravity) {
		// On a right-to-left locale, START becomes RIGHT and END becomes LEFT.
		return Gravity.getAbsoluteGravity(gravity,
				isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
	}

	// ---------------------------------------------------------------------------------------------
	// Texts

	/**
	 * The message of a constraint annotation (its message() value), or when that is empty a
	 * default that names the field path and the constraint.
	 */
	public static String resolveMessage(final Annotation constraint, final String fieldPath) {
		final Object message;
		try {
			// An annotation type without message() throws IllegalArgumentException.
			message = constraint.annotationType().getMethod("message").invoke(constraint);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("constraint without message: " + constraint, e);
		}
		// A message that is not a String throws ClassCastException. The default text uses the
		// annotation's toString.
		return resolveMessage((String) message, fieldPath + " must satisfy " + constraint);
	}

	/** The message, or the default message when it is null or empty. */
	public static String resolveMessage(final String message, final String defaultMessage) {
		return TextUtils.isEmpty(message) ? defaultMessage : message;
	}

	/** A builder that starts with the text. */
	public static StringBuilder builderOf(final String text) {
		return new StringBuilder(text);
	}

	/** The class of a type: itself, the raw class of a parameterized type, or its bound. */
	public static Class<?> getRawType(final Type type) {
		// For example, List<String> gives List.
		return TypeToken.get(type).getRawType();
	}

	// ---------------------------------------------------------------------------------------------
	// Device

	/** Paths where a su binary is found on rooted devices. */
	private static final String[] SU_PATHS = {
			"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
			"/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
			"/su/bin/su"};

	/** Packages of root managers. */
	private static final String[] ROOT_PACKAGES = {
			"com.noshufou.android.su", "eu.chainfire.supersu", "com.koushikdutta.superuser",
			"com.topjohnwu.magisk"};

	/**
	 * True when the device shows signs of root: a build signed with test keys, a su binary, or an
	 * installed root manager.
	 */
	public static boolean isRooted(final Context context) {
		// Build.TAGS can be null, which counts as no test keys.
		if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
			return true;
		}
		for (final String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		for (final String packageName : ROOT_PACKAGES) {
			if (isInstalled(context, packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True on a device with Huawei Mobile Services and without Google Play services: there the app
	 * uses Huawei's analytics and maps instead of Firebase and Google Maps.
	 */
	public static boolean isHuaweiDevice(final Context context) {
		// A device with both packages installed does not count here.
		return isInstalled(context, "com.huawei.hwid")
				&& !isInstalled(context, "com.google.android.gms");
	}

	/** Firebase analytics is used everywhere but on Huawei devices. */
	public static boolean isAnalyticsEnabled(final Context context) {
		return !isHuaweiDevice(context);
	}

	private static boolean isInstalled(final Context context, final String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The files directory of the running application, for code that has no context at hand; null
	 * before the application is created.
	 */
	public static File getFilesDir() {
		try {
			// Any reflection failure gives null, just like a missing application.
			final Context application = (Context) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
			return application == null ? null : application.getFilesDir();
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Dates

	/**
	 * The first day from the date on, and not before the start, that is no holiday (with
	 * isForSaEffective, no Saturday or Sunday either). The search stops at the end date, when one
	 * is given. The dates passed in are not changed.
	 */
	public static ApiDate adjustDate(final ApiDate date, final ApiDate start, final ApiDate end,
			final List<ApiDate> holidays, final boolean isForSaEffective) {
		// Working on a copy leaves the caller's dates unchanged. A date before the start moves up
		// to the start.
		final ApiDate adjusted = start != null && date.compareDate(start) < 0 ? start.clone()
				: date.clone();
		// With weekends excluded and no end, a Saturday moves to the Monday, or further if the
		// Monday is a holiday. Once the end is reached it is returned even if excluded, and a date
		// after the end is returned as it is.
		while ((end == null || adjusted.compareDate(end) < 0)
				&& isExcludedDay(adjusted, holidays, isForSaEffective)) {
			adjusted.addDays(1);
		}
		return adjusted;
	}

	/**
	 * True when the date is before the earliest day or after the last day; a null bound does not
	 * limit. The dates are not changed.
	 */
	public static boolean isOutsideRange(final ApiDate date, final ApiDate last,
			final ApiDate earliest) {
		// && binds tighter than ||. A date equal to either bound counts as inside.
		return earliest != null && date.compareDate(earliest) < 0
				|| last != null && date.compareDate(last) > 0;
	}

	/**
	 * True for a holiday and, when weekends are excluded, for a Saturday or Sunday.
	 */
	public static boolean isExcludedDay(final ApiDate date, final List<ApiDate> holidays,
			final boolean weekendsExcluded) {
		if (weekendsExcluded) {
			final int day = date.calendar.get(Calendar.DAY_OF_WEEK);
			if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
				return true;
			}
		}
		// Null holidays means no holidays.
		if (holidays != null) {
			for (final ApiDate holiday : holidays) {
				if (date.isSameDate(holiday)) {
					return true;
				}
			}
		}
		return false;
	}
}

package intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The intents the app hands to other apps: open a web address, dial a number, write an e-mail.
 */
public final class IntentUtils {

	private IntentUtils() {
	}

	/** Starts the intent from the context, in a new task when the context is not an activity. */
	public static void start(final Context context, final Intent intent) {
		// A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK; the flag is added to the
		// caller's own intent.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Views the web address; one without a scheme is taken as http. */
	public static Intent browse(final Context context, final String url) {
		final String address = url.contains("://") ? url : "http://" + url;
		return new Intent(Intent.ACTION_VIEW, Uri.parse(address));
	}

	/** Opens the dialler with the number, spaces left out. */
	public static Intent dial(final Context context, final String number) {
		// Only spaces go: "012 345 6789" gives "tel:0123456789". ACTION_DIAL only fills in the
		// dialler.
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace(" ", "")));
	}

	/** Writes an e-mail to the address. */
	public static Intent composeEmail(final Context context, final String address) {
		return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
	}
}

/*
 * Small string helpers for display text: capitalizing a first letter and building upper-case
 * initials.
 */
package app.analytics;

import android.text.TextUtils;

import app.util.Encodings;

public final class StringUtil extends Encodings {
    public static final int DEFAULT_INDEX = Constants.defaultValue;
    public static String capitalizeFirst(String name) {
        return !TextUtils.isEmpty(name) ? name.substring(DEFAULT_INDEX, 1).toUpperCase() + name.substring(1) : name;
    }

    public static String initials(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        // Splitting on single spaces yields empty tokens wherever spaces repeat, and these are
        // skipped: "ab  cd" gives "AC".
        String[] tokens = s.split(" ");
        StringBuilder sb = new StringBuilder();

        for (String s2 : tokens) {
            if (!TextUtils.isEmpty(s2)) {
                sb.append(s2.substring(0, 1));
            }
        }

        return sb.toString().toUpperCase();
    }
}

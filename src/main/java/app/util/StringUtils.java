/*
 * Gives a null-or-empty string check and a zero constant.
 */
package app.util;

import java.util.regex.Pattern;

public final class StringUtils
{
    public static final int ZERO = 0;

    static
    {
        Pattern.compile("\\d+");
        Pattern.compile("^[.0-9a-zA-Z_-]{1,}$");
    }

    public static boolean isEmpty(String str)
    {
        // Null counts as empty. A string of only whitespace does not.
        return str == null || str.isEmpty();
    }
}

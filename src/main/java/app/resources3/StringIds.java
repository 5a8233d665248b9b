/*
 * Integer ids for string resources, kept as public static fields that other code reads by name;
 * the fields are not final, so any code can reassign them.
 */
package app.resources3;

/**
 * String IDs.
 */
public final class StringIds
{
    // =========================================================================
    // Public Constants
    // =========================================================================
    
    public static int error__ws = 2131820676;
    public static int error__unknown = 2131820675;
    public static int async__cancelled = 2131820635;
    public static int date__format = 2131820670;
    public static int time__format = 2131820830;
    public static int timeSec__format = 2131820829;
    public static int dateTime__format = 2131820669;
    public static int dateTimeSec__format = 2131820668;
    public static int ok = 2131820810;
    public static int yes = 2131820831;
    public static int no = 2131820809;
    public static int cancel = 2131820642;
    /**
     * These field names spell "perrmissions" with a double r, and code must refer to them by
     * exactly these names.
     */
    public static int need_perrmissions = 2131820807;
    public static int must_have_perrmissions = 2131820806;
    public static int application_settings = 2131820634;
    public static int credentials__error = 2131820667;
}

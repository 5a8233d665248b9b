/*
 * Holds three named int values in static, non-final fields that any code can reassign, with no
 * logic.
 */
package app.config;

public final class RawIds {
    public static int geo = 2131755009;
    public static int keep = 2131755010;
    public static int resources = 2131755011;
}

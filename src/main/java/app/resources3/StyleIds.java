/*
 * Integer ids for theme and style resources, as public static, non-final fields read by name.
 */
package app.resources3;

/**
 * Style IDs.
 */
public final class StyleIds
{
    // =========================================================================
    // Public Constants
    // =========================================================================
    
    public static int ZenTheme_NoActionBar = 2131887185;
    public static int DatePicker = 2131886366;
    public static int ZenTheme = 2131887184;
}

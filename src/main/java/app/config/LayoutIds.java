/*
 * Holds two named int values in static, non-final fields that any code can reassign, with no
 * logic.
 */
package app.config;

public final class LayoutIds {
    public static int scan_account_layout = 2131492968;
    public static int zenorder_capture = 2131492969;
}

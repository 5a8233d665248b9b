/*
 * Integer resource ids under view-related names, kept as public static, non-final fields that
 * other code reads by name.
 */
package app.resources3;

/**
 * View IDs.
 */
public final class ViewIds
{
    // =========================================================================
    // Public Constants
    // =========================================================================

    public static int date_picker = 2131296387;
    public static int zen_tag_edit_view_text_change_listener = 2131296727;
    public static int zen_tag_pre_honeycomb_layout_updater = 2131296728;
    public static int zen_tag_zen_view = 2131296729;
}

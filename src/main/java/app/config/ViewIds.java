/*
 * Holds named int values in static, non-final fields shared across the program;
 * controller_fragment1 through controller_fragment5 have consecutive values, and picking one by
 * index is left to callers.
 */
package app.config;

public final class ViewIds {
    public static int app_bar_layout = 2131296333;
    public static int camera_frame_view = 2131296349;
    public static int close_scan = 2131296366;
    public static int controller_fragment1 = 2131296374;
    public static int controller_fragment2 = 2131296375;
    public static int controller_fragment3 = 2131296376;
    public static int controller_fragment4 = 2131296377;
    public static int controller_fragment5 = 2131296378;
    public static int list_view = 2131296484;
    public static int scanner_camera_view = 2131296595;
    public static int tag_test_id = 2131296671;
}

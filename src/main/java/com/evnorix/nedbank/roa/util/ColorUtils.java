package com.evnorix.nedbank.roa.util;

import android.graphics.Color;

/**
 * Colours of the graphs.
 */
public final class ColorUtils {

    /** How far toward white the last segment of a graph is lightened. */
    public static final float MAX_LIGHTENING = 0.6f;

    private ColorUtils() {
    }

    /**
     * The colour of segment index of count: the base colour for the first, each next one lighter,
     * so that neighbouring segments stay apart.
     */
    public static int getSegmentColor(int index, int count, int base) {
        // A single segment would divide by zero below. Index 0, and any index below it, keeps the
        // base colour.
        if (count <= 1 || index <= 0) {
            return base;
        }
        // Indexes past the last are held to the last, which gets the full MAX_LIGHTENING. E.g.
        // index 2 of 4: 0.6 * 2 / 3 = 0.4.
        float fraction = MAX_LIGHTENING * Math.min(index, count - 1) / (count - 1);
        return Color.argb(Color.alpha(base),
                lighten(Color.red(base), fraction),
                lighten(Color.green(base), fraction),
                lighten(Color.blue(base), fraction));
    }

    private static int lighten(int channel, float fraction) {
        // Moves the channel that fraction of the way to 255: 100 at 0.4 gives 100 + 155 * 0.4 =
        // 162.
        return Math.round(channel + (255 - channel) * fraction);
    }
}

/*
 * Holds a zero constant that StringUtil reads as its default start index.
 */
package app.analytics;

import java.util.ArrayList;

public final class Constants {
    public static final int defaultValue = 0;

    static {
        new ArrayList<>();
    }
}

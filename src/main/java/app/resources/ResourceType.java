/*
 * Kinds of resource the loaders handle. getTypeName gives the Android type name: DIMEN yields
 * 'dimen', COLOR_STATELIST shares 'color', and FONT throws.
 */
package app.resources;

import java.util.Locale;

public enum ResourceType {
    STRING, DIMEN, DRAWABLE, COLOR, COLOR_STATELIST, ID, FONT;

    public final String getTypeName() {
        if (this == FONT)
            throw new UnsupportedOperationException();
        if (this == COLOR_STATELIST)
            return COLOR.getTypeName();
        return name().toLowerCase(Locale.ROOT);
    }
}

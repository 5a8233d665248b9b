/*
 * Builds a TintStateListDrawable from up to four drawables. For each of the pressed, disabled and
 * selected states that has no drawable of its own, the normal drawable is shown and tinted by a
 * filter instead. A state with its own drawable gets no filter.
 */
package app.resources;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

@SuppressWarnings("UnusedDeclaration")
public final class TintDrawableFactory {

    /**
     * A negative attribute means the state must be absent, so this set matches a view that is not
     * enabled.
     */
    public static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    public static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};
    public static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    public static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};
    public static final int[] STATE_NONE = new int[0];

    public final PorterDuffColorFilter disabledFilter;
    public final PorterDuffColorFilter pressedFilter;
    public final PorterDuffColorFilter selectedFilter;

    /**
     * @param disabled - color multiplied in the disabled state, 0 for none
     * @param pressed  - color multiplied in the pressed or focused state, 0 for none
     */
    public TintDrawableFactory(int disabled, int pressed) {
        // Zero leaves that state without a filter; any other color is multiplied into the
        // drawable's pixels.
        this.disabledFilter = disabled == 0 ? null : new PorterDuffColorFilter(disabled, PorterDuff.Mode.MULTIPLY);
        this.pressedFilter = pressed == 0 ? null : new PorterDuffColorFilter(pressed, PorterDuff.Mode.MULTIPLY);
        // SRC_IN with opaque white turns every visible pixel white and keeps its alpha.
        this.selectedFilter = new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
    }

    public final TintStateListDrawable createStateDrawable(
            Drawable normal,
            Drawable pressed,
            Drawable disabled,
            Drawable selected) {

        TintStateListDrawable result = new TintStateListDrawable(
                pressed == null ? pressedFilter : null,
                disabled == null ? disabledFilter : null,
                selected == null ? selectedFilter : null
        );
        // Order matters because the first matching set wins: disabled first, then selected and
        // checked, then pressed and focused, and the empty set last as the fallback. Without a
        // disabled drawable, the normal one is used here and the disabled filter tints it.
        result.addState(STATE_DISABLED, (disabled == null) ? normal : disabled);
        if (selected != null) {
            result.addState(STATE_SELECTED, selected);
            result.addState(STATE_CHECKED, selected);
        }
        if (pressed != null) {
            result.addState(STATE_PRESSED, pressed);
            result.addState(STATE_FOCUSED, pressed);
        }
        result.addState(STATE_NONE, normal);
        return result;
    }

}

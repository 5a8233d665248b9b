/*
 * Applies one color filter for the current state, in the priority disabled, then selected or
 * checked, then pressed or focused, and lets StateListDrawable choose the drawable. A filter is
 * null when the factory supplied a dedicated drawable for that state, so such states show
 * untinted. Each added state is also recorded with its own drawable instance in the states list.
 */
package app.resources;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.ArrayList;

/**
 * StateListDrawable that applies a color filter for the disabled, selected/checked
 * or pressed/focused state.
 */
@SuppressWarnings("UnusedDeclaration")
public final class TintStateListDrawable extends StateListDrawable {

    public final ArrayList<StateEntry> states = new ArrayList<StateEntry>();

    public final ColorFilter pressedFilter;
    public final ColorFilter disabledFilter;
    public final ColorFilter selectedFilter;

    public TintStateListDrawable(
            ColorFilter pressedFilter,
            ColorFilter disabledFilter,
            ColorFilter selectedFilter) {

        this.pressedFilter = pressedFilter;
        this.disabledFilter = disabledFilter;
        this.selectedFilter = selectedFilter;
    }

    @Override
    public final void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        // The copy comes from the drawable's constant state, so it is a separate instance from the
        // one handed to the parent.
        states.add(new StateEntry(stateSet, drawable.getConstantState().newDrawable()));
    }

    @Override
    public final boolean onStateChange(int[] states) {
        // A null state array counts as empty, which means not enabled, so the disabled filter
        // applies.
        if (states == null)
            states = new int[0];
        boolean state_enabled = false;
        boolean state_pressed = false;
        boolean state_checked = false;
        for (int i : states) {
            if (i == android.R.attr.state_enabled) {
                state_enabled = true;
            }
            if (i == android.R.attr.state_pressed) {
                state_pressed = true;
            }
            if (i == android.R.attr.state_selected) {
                // Selected and checked are treated alike, as are pressed and focused.
                state_checked = true;
            }
            if (i == android.R.attr.state_focused) {
                state_pressed = true;
            }
            if (i == android.R.attr.state_checked) {
                state_checked = true;
            }
        }
        // A white multiply leaves colors unchanged. It clears the previous state's filter before
        // one of the state filters may replace it.
        setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
        if (!state_enabled) {
            if (disabledFilter != null)
                setColorFilter(disabledFilter);
        } else if (state_checked) {
            if (selectedFilter != null)
                setColorFilter(selectedFilter);
        } else if (state_pressed) {
            if (pressedFilter != null)
                setColorFilter(pressedFilter);
        }
        super.onStateChange(states);
        // Reporting a change on every call makes the drawable redraw even when only the filter
        // changed.
        return true;
    }

    public final class StateEntry {
        public final int[] stateSet;
        public final Drawable drawable;

        public StateEntry(int[] stateSet, Drawable drawable) {
            this.stateSet = stateSet;
            this.drawable = drawable;
        }
    }
}

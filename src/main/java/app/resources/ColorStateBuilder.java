/*
 * Builds an Android ColorStateList from one base color by applying optional transforms for the
 * disabled, pressed and selected states. The constructor counts how many entries the present
 * transforms need, and createColorStateList fills arrays of exactly that size. It places the most
 * specific states first and the unconditioned base color last. Two transforms are provided: one
 * replaces the color with a fixed value, and one scales its alpha.
 */
package app.resources;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class ColorStateBuilder {

	/**
	 * A negated state attribute matches when that state is absent, so this entry applies to views
	 * that are not enabled.
	 */
	public static final int[] DISABLED_STATE = new int[] { -android.R.attr.state_enabled };
	public static final int[] PRESSED_STATE = new int[] { android.R.attr.state_pressed };
	public static final int[] SELECTED_STATE = new int[] { android.R.attr.state_selected };
	public static final int[] SELECTED_PRESSED_STATE = new int[] { android.R.attr.state_selected,
			android.R.attr.state_pressed };
	public static final int[] EMPTY_STATE = new int[] {};

	public final ColorTransform enabledTransform;
	public final ColorTransform pressedTransform;
	public final ColorTransform selectedTransform;
	public final int stateCount;

	public ColorStateBuilder(ColorTransform enabled, ColorTransform pressed, ColorTransform selected) {
		super();
		this.enabledTransform = enabled;
		this.pressedTransform = pressed;
		this.selectedTransform = selected;

		// One slot for the base color, one per present transform, and one more for the combined
		// selected-and-pressed entry when both are set. For example, all three transforms give
		// 1+3+1 = 5.
		int states = 1;
		if(enabled != null) {
			states++;
		}
		if(pressed != null) {
			states++;
		}
		if(selected != null) {
			states++;
		}
		if(pressed != null && selected != null) {
			states++;
		}
		stateCount = states;
	}

	public final ColorStateList createColorStateList(int color) {
		final int stateCount = this.stateCount;
		final int[][] states = new int[stateCount][];
		final int[] colors = new int[stateCount];
		
		// ColorStateList takes the first entry whose state set matches the view, so the combined
		// state must come before the single selected and pressed entries, and the empty default
		// must come last.
		int index = -1;
		if (enabledTransform != null) {
			index++;
			states[index] = DISABLED_STATE;
			colors[index] = enabledTransform.transform(color);
		}
		if (pressedTransform != null) {
			if (selectedTransform != null) {
				index++;
				states[index] = SELECTED_PRESSED_STATE;
				// The selected transform is applied first and its result is then
				// pressed-transformed.
				colors[index] = pressedTransform.transform(selectedTransform.transform(color));
			}
		}
		if (selectedTransform != null) {
			index++;
			states[index] = SELECTED_STATE;
			colors[index] = selectedTransform.transform(color);
		}
		if (pressedTransform != null) {
			index++;
			states[index] = PRESSED_STATE;
			colors[index] = pressedTransform.transform(color);
		}
		// The final slot is always the untransformed color with an empty state set, which matches
		// any state.
		index++;
		states[index] = EMPTY_STATE;
		colors[index] = color;

		final ColorStateList colorStateList = new ColorStateList(states, colors);
		return colorStateList;
	}

	public static interface ColorTransform {
		int transform(int color);
	}

	public static final class ConstantColorTransform implements ColorTransform {

		public final int color;

		public ConstantColorTransform(int color) {
			this.color = color;
		}

		@Override
		public final int transform(int c) {
			// The input color is ignored, so every state that uses this transform gets the same
			// fixed color.
			return color;
		}
	}

	public static final class AlphaColorTransform implements ColorTransform {

		public final float alpha;

		public AlphaColorTransform(float alpha) {
			this.alpha = alpha;
		}

		@Override
		public final int transform(int color) {
			// Only alpha is scaled, and it is rounded. For example, alpha 255 with factor 0.5
			// gives Math.round(127.5) = 128, while red, green and blue stay unchanged.
			int alpha = Math.round(Color.alpha(color) * this.alpha);
			int red = Color.red(color);
			int green = Color.green(color);
			int blue = Color.blue(color);
			return Color.argb(alpha, red, green, blue);
		}
	}

}

/*
 * Static helpers that build button drawables. One stacks a session icon over a coloured oval sized
 * from a session dimension. The other wraps a single drawable in a state list that grey-tints it
 * when pressed or disabled. The constructor is protected and no instance state is kept.
 */
package app.image;

import android.view.Gravity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import app.context.ActivityContext;
import app.resources.TintDrawableFactory;
import app.resources.TintStateListDrawable;

public class ButtonDrawables {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public static final Paint paint = new Paint(1);
    public static final Point shadowOffset = new Point(0, 4);

    public static LayerDrawable createActionButtonDrawable(ActivityContext activityContext, String colorName, String iconName) {
        int size = activityContext.session.getDimensionPixelSize("action_button_size");
        // The named drawable must really be a BitmapDrawable, or this cast throws
        // ClassCastException.
        BitmapDrawable icon = (BitmapDrawable)activityContext.session.getDrawable(iconName);
        // The icon sits centred on the oval instead of stretching to fill
        // it.
        icon.setGravity(Gravity.CENTER);
        // The oval's intrinsic width and height both come from the session dimension, so the
        // layered button reports that size.
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.setIntrinsicHeight(size);
        background.setIntrinsicWidth(size);
        background.getPaint().setColor(activityContext.session.getColor(colorName));
        // Layers draw in array order, so the oval is painted first and the icon on top.
        return new LayerDrawable(new Drawable[]{background, icon});
    }

    public static TintStateListDrawable createStateDrawable(Drawable drawable) {
        // MULTIPLY scales each channel by 192/255, about 0.75; a white pixel at 255 becomes 192.
        // The disabled tint also carries alpha 200 rather than 255.
        int disabledColor = Color.argb(200, 192, 192, 192);
        int pressedColor = Color.argb(255, 192, 192, 192);
        PorterDuffColorFilter disabledFilter;
        PorterDuffColorFilter pressedFilter;
        // A zero colour means no filter for that state.
        if(disabledColor == 0) {
            disabledFilter = null;
        } else {
            disabledFilter = new PorterDuffColorFilter(disabledColor, PorterDuff.Mode.MULTIPLY);
        }

        if(pressedColor == 0) {
            pressedFilter = null;
        } else {
            pressedFilter = new PorterDuffColorFilter(pressedColor, PorterDuff.Mode.MULTIPLY);
        }

        // -1 is opaque white (0xFFFFFFFF); with SRC_IN it paints every non-transparent pixel white
        // and keeps the drawable's own alpha.
        TintStateListDrawable stateDrawable = new TintStateListDrawable(pressedFilter, disabledFilter, new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
        // The same drawable is registered for the disabled and the default state, so only the
        // colour filters can make them look different.
        stateDrawable.addState(TintDrawableFactory.STATE_DISABLED, drawable);
        stateDrawable.addState(TintDrawableFactory.STATE_NONE, drawable);
        return stateDrawable;
    }

    protected ButtonDrawables() {
    }
}

/*
 * Rescales a settings row's icon on the view's thread. It resolves the holder's resource through
 * the activity's session and scales it with IconUtils. The result is stored as both the main and
 * the shadow drawable, and the view is then invalidated so the new drawables are drawn.
 */
package app.account.settings;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import app.context.ActivityContext;
import app.resources2.IconUtils;

public final class ImageSizeRunnable implements Runnable {
    public final SettingsScreen.ImageHolder holder;
    public final int width;
    public final int height;

    /**
     * Width and height are the pixel target given to IconUtils.scaleDrawable for both drawables.
     */
    public ImageSizeRunnable(SettingsScreen.ImageHolder holder, int width, int height) {
        this.holder = holder;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        ActivityContext owningContext = holder.context;

        Drawable mainDrawable = owningContext.session.getDrawable(holder.resId);
        holder.setScaledDrawable(IconUtils.scaleDrawable(owningContext, mainDrawable, width, height));

        Drawable shadowDrawable = owningContext.session.getDrawable(holder.resId);
        holder.setShadowDrawable(IconUtils.scaleDrawable(owningContext, shadowDrawable, width, height));

        ((ImageView)holder.view).invalidate();
    }
}

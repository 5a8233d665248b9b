/*
 * An option item view whose icon is drawn in a fixed box, flag_width by flag_height, taken from
 * the session.
 */
package com.evnorix.nedbank.roa.views;

import app.context.ActivityContext;

import android.widget.ImageView;

public final class FlagLayout extends OptionItemView {

    @Override
    public final int getIconWidth() {
        return context.session.getDimensionPixelSize("flag_width");
    }

    @Override
    public final int getIconHeight() {
        return context.session.getDimensionPixelSize("flag_height");
    }

    /**
     * FIT_XY ignores the image's aspect ratio, so the flag fills that box exactly.
     */
    @Override
    public final ImageView.ScaleType getIconScaleType() {
        return ImageView.ScaleType.FIT_XY;
    }

    public FlagLayout(final ActivityContext context) {
        super(context);
    }
}

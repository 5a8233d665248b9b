/*
 * Builds a padded vertical tile holding one full-width image, sized to the screen width divided by
 * the given ratio. The whole tile is clickable through a ClickAction built from this tile, 10 and
 * the factory.
 */
package com.evnorix.nedbank.roa.views;

import android.content.res.Resources;
import android.widget.ImageView;

import com.evnorix.nedbank.roa.controllers.ClickAction;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.config.SessionViewFactory;

public final class AvoTile extends VerticalLayoutBuilder {

    public AvoTile(SessionViewFactory r, Double avoImageRatio) {
        super(r);
        setPadding(context.session.getDimensionPixelSize("content.padding"));
        setBackgroundByName("background");

        ImageWidget avoImage = new ImageWidget(r);
        avoImage.setImageByName("avo_tile");
        avoImage.setScaleTypeValue(ImageView.ScaleType.FIT_XY);
        LinearWidget.LinearWidgetParams params = addViewFrom(avoImage);
        // -1 is MATCH_PARENT, so the image spans the tile's width.
        params.width = -1;

        // The width is taken from the system display, not from the tile, so the tile's own padding
        // is not subtracted.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;

        // The quotient is truncated to int; for a 1080 px wide display and a ratio of 2.0, the
        // image is 540 px high.
        params.height = (int) (width / avoImageRatio);

        setOnClick(new ClickAction(this, 10, r));
    }


}

/*
 * An abstract horizontal row: content made by the subclass takes the spare width, and a check icon
 * follows it. setChecked shows or hides the icon. The hidden icon keeps its space, so checking a
 * row never changes the width of its content.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;
import android.widget.ImageView;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.ZenView;

import app.config.SessionViewFactory;
import app.resources2.LocalizationManager;

public abstract class CheckableLayout<VIEW extends ZenView> extends HorizontalLayout {

    /**
     * Called from this constructor before checkIcon is set and before any subclass field
     * initializers have run, so implementations must not rely on either.
     */
    public abstract VIEW createContent(SessionViewFactory config);


    public final ImageWidget checkIcon;


    public final VIEW content;


    public void setChecked(boolean value) {
        checkIcon.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }


    public CheckableLayout(SessionViewFactory c) {
        // The row and both children use the factory scoped to the path chosen.
        SessionViewFactory config = c.withPath("chosen");
        super(config);
        setBackgroundByName("background");

        // The horizontal padding placed on both sides of the check icon.
        int padding = ((LocalizationManager) config.session).getDimensionPixelSize("content.padding");

        content = createContent(config);
        // A weight of 1 gives the content all the width the icon leaves free.
        addViewFrom(content).weight = 1;


        ImageWidget checkIcon = new ImageWidget(config);
        checkIcon.setImageByName("icon_checked");
        checkIcon.setScaleTypeValue(ImageView.ScaleType.CENTER_INSIDE);
        checkIcon.setHorizontalPadding(padding);
        // Starts hidden. INVISIBLE rather than GONE keeps its space reserved.
        checkIcon.view.setVisibility(View.INVISIBLE);

        this.checkIcon = checkIcon;
        addViewFrom(checkIcon);

    }
}

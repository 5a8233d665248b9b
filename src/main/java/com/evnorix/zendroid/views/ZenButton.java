/*
 * Text element styled as a button. Its background drawable and its horizontal and vertical padding
 * come from resources keyed by the element's name plus fixed suffixes. It is also made clickable
 * and its content centred.
 */
package com.evnorix.zendroid.views;

import android.view.Gravity;
import android.widget.TextView;

import app.context.ActivityContext;
import app.resources.PrefixedResources;

public class ZenButton extends TextElement<ActivityContext, ZenButton> {

    public ZenButton(ActivityContext parent) {
        super(parent);
        PrefixedResources resx = context.session;
        // For a name n, the keys read are n + ".background", n + ".horizontal.padding" and n +
        // ".vertical.padding".
        view.setBackground(resx.getStateListDrawable(name + ".background"));
        setPadding(resx.getDimensionPixelSize(name + ".horizontal.padding"),
                resx.getDimensionPixelSize(name + ".vertical.padding"));
        ((TextView) view).setClickable(true);
        applyGravity(Gravity.CENTER);
    }

    /** The same as {@link #setOnClick}; the button itself. */
    @Override
    public ZenButton withClickListener(android.view.View.OnClickListener listener) {
        setOnClick(listener);
        // Returning this lets the call be chained.
        return this;
    }

    @Override
    public String getTypeName() {
        return "button";
    }
}

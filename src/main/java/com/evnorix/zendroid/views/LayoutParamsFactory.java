/*
 * setGravity by default calls withGravity and discards the layout params it returns.
 */
package com.evnorix.zendroid.views;

import android.view.ViewGroup;

public interface LayoutParamsFactory
{
    ViewGroup.LayoutParams withGravity(int gravity);

    default void setGravity(int gravity)
    {
        withGravity(gravity);
    }
}

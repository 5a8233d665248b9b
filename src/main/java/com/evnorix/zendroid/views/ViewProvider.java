/*
 * Interface for objects that expose an Android View, such as the row objects that ZenViewHolder
 * wraps.
 */
package com.evnorix.zendroid.views;

import android.view.View;

import app.context.ActivityContext;

public interface ViewProvider<VC extends ActivityContext> {
    View getView();
}

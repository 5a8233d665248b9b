/*
 * Adds a selected-state query to a ViewProvider.
 */
package com.evnorix.zendroid.views;

import app.context.ActivityContext;

public interface Selectable<VC extends ActivityContext> extends ViewProvider<VC>
{
	boolean isSelected();
}

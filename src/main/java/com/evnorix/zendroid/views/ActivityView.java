/*
 * Abstract base for views bound to an activity context. It passes the context and controller
 * observer to ZenAbstractView and reports itself as not selected. The no-argument constructor
 * passes null for both.
 */
package com.evnorix.zendroid.views;

import android.app.Activity;

import app.context.ActivityContext;
import ui.controllers.ControllerObserver;

public abstract class ActivityView<VC extends ActivityContext>
    extends ZenAbstractView<VC>
    implements Selectable<VC>
{
    @Override
    public boolean isSelected()
    {
        return false;
    }

    @Override
    public void onRestore()
    {
        super.onRestore();

        final Activity activity = (Activity) context.context;
    }

    protected ActivityView()
    {
        super(null, null);
    }

    protected ActivityView(final ActivityContext context, final ControllerObserver observer)
    {
        super((VC) context, observer);
    }
}

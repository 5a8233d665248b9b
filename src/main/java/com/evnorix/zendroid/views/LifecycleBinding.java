/*
 * Guards Observables start and stop with a started flag, so repeated attach or detach calls do
 * nothing. onActivate runs before start and onDeactivate before stop, each only when the state
 * actually changes.
 */
package com.evnorix.zendroid.views;

import app.observable.Observables;
import app.util.Logger;

public class LifecycleBinding extends Observables
{
    public boolean started;

    public void onActivate(){}

    public final void attachBinding()
    {
        if(started)
        {
            return;
        }

        onActivate();

        started = true;
        start();
    }

    public void onDeactivate(){}

    public final void detachBinding()
    {
        if(!started)
        {
            // detachBinding() should be called after attachBinding() exactly once.
            return;
        }

        onDeactivate();

        started = false;
        stop();
    }

    public LifecycleBinding()
    {
    }

    public static final Logger logger = Logger.forClass(LifecycleBinding.class);
}

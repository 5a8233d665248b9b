/*
 * Ties a view and the host page's optional fields to a boolean value. TRUE shows the view and
 * activates the fields. FALSE, null or a null event hides the view, deactivates the fields and
 * resets them.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenAbstractView;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class VisibilityObserver extends Observables.ValueCallback<Boolean>
{
    public final PaymentDetailsController.DetailsPage holder;
    public final ZenAbstractView view;

    /**
     * @param holder The host.
     * @param lifecycle   The lifecycle.
     * @param event       The value to observe.
     * @param view        The view.
     */
    public VisibilityObserver(final PaymentDetailsController.DetailsPage holder,
                              final LifecycleBinding lifecycle,
                              final BooleanValue event,
                              final ZenAbstractView view)
    {
        lifecycle.super(event);
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onChanged(final EventValue<Boolean> event)
    {
        if (event != null && Boolean.TRUE.equals(event.getValue()))
        {
            view.setVisibility(View.VISIBLE);
            holder.optionalFields.activate();
        }
        else
        {
            view.setVisibility(View.GONE);
            holder.optionalFields.deactivate();
            // Only the hiding path resets the optional fields, after deactivating them. Showing
            // them again only activates them, with no reset.
            holder.optionalFields.reset();
        }
    }
}

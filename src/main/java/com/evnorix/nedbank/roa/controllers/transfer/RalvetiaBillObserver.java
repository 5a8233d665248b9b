/*
 * Waits for a denomination load to finish and, on success with data, stores the denomination in
 * the host controller. The first non-null result detaches the subscription whether it succeeded or
 * failed. A failed load therefore leaves the host's denomination unchanged.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Denomination;
import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import app.cache.LoadResult;

public final class RalvetiaBillObserver extends ChildControllers.Subscription<LoadResult<Denomination>>
{
    public final BillController controller;

    /**
     * @param controller         The host.
     * @param holder             The parent controller to detach subscriptions on unbind.
     * @param observedProperties The value to observe.
     */
    public RalvetiaBillObserver(final BillController controller,
                                final ChildControllers holder,
                                final PersistentValue<LoadResult<Denomination>> observedProperties)
    {
        holder.super(observedProperties);
        this.controller = controller;
    }

    @Override
    public final void onChanged(final EventValue<LoadResult<Denomination>> event)
    {
        // Null events or null values are ignored and keep the subscription bound.
        if (event != null && event.getValue() != null)
        {
            unbind();
            if (event.getValue().isSuccess() && (event.getValue().data != null))
            {
                controller.denomination.setValue(event.getValue().data);
            }
        }
    }
}

/*
 * Handles the outcome of a job that loads prepaid product data for a subscription setup. On
 * success the result is cast to PrepaidCatalog and stored in the owning controller's
 * productCategories. On failure the exception is shown through the session's root controller, and
 * that controller is finished with FALSE.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.config.SessionController;
import catalog.PrepaidCatalog;
import com.evnorix.zendroid.views.AsyncView;
import jobs.Job;

public final class PrepaidLoadCallback2 extends AsyncView.Callback
{

    public final TransferFormController.PrepaidSection.RalvetiaSubscriptionSetup setup;

    public PrepaidLoadCallback2(TransferFormController.PrepaidSection.RalvetiaSubscriptionSetup owner, Job binding)
    {

        owner.super(binding);

        setup = owner;
    }

    @Override public final void onError(Exception e)
    {
        ((SessionController)setup.owner.controller.getSession()).getRootController().showError(e);

        setup.owner.controller.finish(Boolean.FALSE);
    }

    @Override public final void onSuccess(Object value)
    {

        PrepaidCatalog categories = (PrepaidCatalog)value;

        setup.owner.controller.productCategories.setValue(categories);
    }

}

/*
 * Concrete coordinator view for an ActivityContext; it passes the context to its base and reports
 * its type name as coordinator.
 */
package com.evnorix.nedbank.roa.views;

import app.context.ActivityContext;

public final class CoordinatorBuilder extends CoordinatorBaseView<ActivityContext, CoordinatorBuilder>
{
    public CoordinatorBuilder(final ActivityContext context)
    {
        super(context);
    }

    @Override
    public final String getTypeName()
    {
        return "coordinator";
    }
}

/*
 * Concrete collapsing toolbar view for an ActivityContext; it passes the context to its base and
 * reports its type name as collapsingToolbar.
 */
package com.evnorix.nedbank.roa.views;

import app.context.ActivityContext;

public final class CollapsingToolbarBuilder extends CollapsingToolbarBaseView<ActivityContext, CollapsingToolbarBuilder>
{
    public CollapsingToolbarBuilder(final ActivityContext context)
    {
        super(context);
    }

    @Override
    public final String getTypeName()
    {
        return "collapsingToolbar";
    }
}

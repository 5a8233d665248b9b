/*
 * A concrete toolbar builder for ActivityContext that reports the type name toolbarLayout.
 */
package com.evnorix.nedbank.roa.views;

import app.context.ActivityContext;

public final class ToolbarLayout extends ToolbarViewBase<ActivityContext, ToolbarLayout> {
    public ToolbarLayout(final ActivityContext context)
    {
        super(context);
    }


    @Override
    public final String getTypeName() {
        return "toolbarLayout";
    }


}

/*
 * Supplies the app bar as an AppBarBaseView over an ActivityContext; it only passes the context on
 * and reports "appBarLayout" as its type name.
 */
package com.evnorix.nedbank.roa.views;

import androidx.annotation.NonNull;

import app.context.ActivityContext;

public final class AppBarView extends AppBarBaseView<ActivityContext, AppBarView>
{
    public AppBarView(final ActivityContext context)
    {
        super(context);
    }

    @Override
    @NonNull
    public final String getTypeName()
    {
        return "appBarLayout";
    }
}

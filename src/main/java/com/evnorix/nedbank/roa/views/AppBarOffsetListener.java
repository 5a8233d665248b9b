/*
 * Turns the app bar's scroll offset into an expand ratio on the toolbar screen's header.
 */
package com.evnorix.nedbank.roa.views;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener
{
    public final ToolbarScreen toolbarLayout;

    public AppBarOffsetListener(ToolbarScreen toolbarLayout)
    {
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        // The offset is 0 when the bar is fully expanded and minus the range when it is collapsed.
        // With a range of 300, an offset of -150 gives 1 - 0.5 = 0.5.
        float value = 1 - Math.abs(verticalOffset / (float) appBarLayout.getTotalScrollRange());
        toolbarLayout.headerLayout.expandRatio.setValue(value);
    }
}

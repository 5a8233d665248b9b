/*
 * Routes a click on a toolbar control to the screen's primary or secondary action.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

public final class ClickHandler implements View.OnClickListener
{
    public final ToolbarScreen screen;
    public final int action;
    public ClickHandler(ToolbarScreen screen, int action)
    {
        this.action = action;
        this.screen = screen;

    }

    @Override
    public final void onClick(View view)
    {
        // Only action 0 is primary, and any other value, such as 1 or -1, runs the secondary
        // action.
        switch(action)
        {
            case 0: screen.onPrimaryAction(); break;
            default: screen.onSecondaryAction(); break;
        }
    }
}

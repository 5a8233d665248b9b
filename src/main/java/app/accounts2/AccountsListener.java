/*
 * Refreshes the visible account page when its tab is selected. It looks up the pager's current
 * page and calls refresh if that page's controller supports it.
 */
package app.accounts2;

import app.observable.EventValue;
import app.observable.PersistentValue;
import app.pager.PageItem;
import com.evnorix.nedbank.roa.controllers.Refreshable;
import ui.controllers.ChildControllers;
import ui.controllers.Controller;

import java.util.ArrayList;

public final class AccountsListener extends ChildControllers.Subscription<Integer>
{
	public final AbstractFormController screen;
	public final ArrayList items;

	public AccountsListener(AbstractFormController screen, ChildControllers childControllers, PersistentValue setter, ArrayList items)
	{
		this.screen = screen;
		this.items = items;
		childControllers.super(setter);
	}

	@Override
	public final void onChanged(EventValue<Integer> result)
	{
		// Only events naming this screen's own tab position act, and selecting another tab does
		// nothing. The page index comes from the pager's selected position, not from the event.
		if (result.getValue() != null && result.getValue() == screen.tabPosition)
		{
			int position = screen.pager.selectedPosition.getValue();
			Controller selected = ((PageItem) items.get(position)).controller;
			if (selected instanceof Refreshable)
			{
				((Refreshable) selected).refresh();
			}
		}
	}
}

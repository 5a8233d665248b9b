/*
 * Refreshes a page whenever the pager's selected position changes, if the controller behind that
 * page supports refreshing.
 */
package app.accounts2;

import app.observable.EventValue;
import app.observable.PersistentValue;
import app.pager.PageItem;
import com.evnorix.nedbank.roa.controllers.Refreshable;
import ui.controllers.ChildControllers;
import ui.controllers.Controller;

import java.util.ArrayList;

public final class RefreshListener extends ChildControllers.Subscription<Integer>
{
	public final AbstractFormController screen;
	public final ArrayList items;

	public RefreshListener(AbstractFormController screen, ChildControllers childControllers, PersistentValue setter, ArrayList items)
	{
		this.screen = screen;
		this.items = items;
		childControllers.super(setter);
	}

	@Override
	public final void onChanged(EventValue<Integer> result)
	{
		// Unlike AccountsListener, every non-null position triggers a refresh, with no tab check.
		// The position must index into items, whose entries must be PageItem.
		if (result.getValue() != null)
		{
			int position = result.getValue();
			Controller selected = ((PageItem) items.get(position)).controller;
			if (selected instanceof Refreshable)
			{
				((Refreshable) selected).refresh();
			}
		}
	}
}

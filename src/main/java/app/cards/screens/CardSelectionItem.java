/*
 * A list row whose selection lives in its adapter's screen. Toggling flips the stored flag at this
 * row's position, and an update refreshes that screen's list view.
 */
package app.cards.screens;

import app.context.ActivityContext;
import items.ListItem;

public final class CardSelectionItem extends ListItem
{
	public final CardListScreen.CardAdapter parentItem;

	public CardSelectionItem(CardListScreen.CardAdapter parent, ActivityContext context)
	{
		parentItem = parent;
		super(context);
	}

	@Override
	public final void toggleSelection()
	{
		parentItem.screen.selection.put(position,
				!parentItem.screen.selection.valueAt(position));
	}

	@Override
	public final void notifyUpdate()
	{
		parentItem.screen.listView.refresh();
	}
}

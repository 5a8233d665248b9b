/*
 * Hosts the card list as a navigation item. It creates one CardListScreen child, registers it in
 * its scope and delegates its view to that child.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.controllers.ContainerController;
import com.evnorix.zendroid.views.Selectable;

import app.context.ActivityContext;
import ui.controllers.ChildControllers;
import navigation.NavigationItem;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class CardListController extends ContainerController implements NavigationItem
{
	public final CardListScreen listCallback;

	public CardListController(SessionController s)
	{
		super(s);

		ChildControllers parent = this.scope;
		listCallback = new CardListScreen(getSession())
		{
			@Override
			public final void onClose()
			{
				// Closing the list finishes this container with Boolean.FALSE rather than TRUE.
				CardListController.this.finishWith(Boolean.FALSE);
			}

			@Override
			public final int getStage()
			{
				// The child reports stage 1.
				return 1;
			}
		};
		parent.addChild(listCallback);
	}

	@Override
	public final int getOrder()
	{
		return 0;
	}

	@Override
	public final void openCardPicker()
	{
		getSession().getNavigator().navigate(this, 10);
	}

	@Override
	public final Selectable createView(ActivityContext context)
	{
		SessionViewFactory factory = (SessionViewFactory)context;
		// The context must be a SessionViewFactory, and the view itself is built by the list
		// child.
		return listCallback.createSessionView(factory);
	}
}

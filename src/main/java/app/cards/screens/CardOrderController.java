/*
 * Shows the result of ordering a card. It keeps the ordered card so its view can check where the
 * card is collected, and it finishes with Boolean.TRUE when done.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.controllers.TrackedController;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails.CardSource;
import com.evnorix.zendroid.views.ZenAbstractView;

import app.analytics.AnalyticsTracker.Screen;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class CardOrderController extends SuccessController implements TrackedController
{
	public final CardDetails card;

	public CardOrderController(SessionController session, CardDetails card)
	{
		super(session);
		this.card = card;
	}

	@Override
	public final ZenAbstractView<SessionViewFactory> createSessionView(SessionViewFactory parent)
	{
		CardSource branch = CardSource.BRANCH;
		return new CardOrderBranchView(this,
				(SessionViewFactory)parent.child("cards.order" + (branch.equals(card.getSource()) ? "." + branch.name().toLowerCase() : "")));
	}

	@Override
	public final void done()
	{
		finishWith(Boolean.TRUE);
	}

	@Override
	public final Screen getScreen()
	{
		return Screen.CARDS_ORDER_SUCCESS;
	}
}

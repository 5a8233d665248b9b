/*
 * Shows the confirmation after a card is cancelled. It keeps the cancelled card for its views and
 * reports CARDS_CANCEL_SUCCESS as its tracked screen.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.controllers.TrackedController;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails;
import com.evnorix.zendroid.views.ZenAbstractView;

import app.analytics.AnalyticsTracker.Screen;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class CardCancelSuccessController extends SuccessController implements TrackedController
{
	public final CardDetails card;

	public CardCancelSuccessController(SessionController session, CardDetails card)
	{
		super(session);
		this.card = card;
	}

	@Override
	public final ZenAbstractView<SessionViewFactory> createSessionView(SessionViewFactory parent)
	{
		// Texts for the view are looked up under the child key cards.cancel.
		return new CardCancelSuccessView(this,
				(SessionViewFactory)parent.child("cards.cancel"));
	}

	@Override
	public final void done()
	{
		// Finishes with Boolean.TRUE, which is the value that result callbacks such as
		// CancelResultCallback test for.
		finishWith(Boolean.TRUE);
	}

	@Override
	public final Screen getScreen()
	{
		return Screen.CARDS_CANCEL_SUCCESS;
	}
}

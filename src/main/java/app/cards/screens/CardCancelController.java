/*
 * Drives the card-cancellation form. It keys the form on the card number and exposes the chosen
 * reason through a binding named reason. It builds the reason view, the cancel request and, after
 * success, a success controller for the same card.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.controllers.TrackedController;
import com.evnorix.nedbank.roa.ws.model.card.CardCancellation.CancelReason;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.webservice.WsRequest;

import app.analytics.AnalyticsTracker.Screen;
import app.context.ActivityContext;
import app.binding.IdentityBinding;
import app.cards.ws.CancelCardRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;
import validation.ValidationException;

public final class CardCancelController extends AbstractFormController implements TrackedController
{
	public final CardDetails card;

	/**
	 * Holds the reason chosen in CancelReasonView and is registered under the key reason in the
	 * constructor.
	 */
	public final IdentityBinding<CancelReason> reasons;

	public CardCancelController(SessionController session, CardDetails card)
	{
		super(session, card.getNumber());
		this.card = card;
		bindings.bind("reason",
				reasons = new IdentityBinding<CancelReason>());
	}

	@Override
	public final SuccessController createSuccessController()
	{
		return new CardCancelSuccessController(getSession(), card);
	}

	@Override
	public final void commit() throws ValidationException {
		super.commit();
		// Runs after the base commit, so if super.commit throws ValidationException the reason is
		// not committed.
		reasons.commit();
	}

	@Override
	public final Selectable createView(ActivityContext context)
	{
		// The context must be a SessionViewFactory, and any other ActivityContext fails this cast.
		ActivityContext factory = (SessionViewFactory)context;
		return new CancelReasonView(this, (SessionViewFactory)factory.child("cancel"));
	}

	@Override
	public final WsRequest createRequest()
	{
		return new CancelCardRequest(serviceContext);
	}

    @Override
    public final Screen getScreen()
    {
        return Screen.CARDS_CANCEL;
    }
}

/*
 * Runs the freeze or unfreeze form for one card. The single freeze flag chooses the bound value,
 * the child text key, the tracked screen and the success controller. The flag is written into a
 * binding named freeze, so the form's bindings hold it alongside the card number. Completion is
 * reported through the form state's completed value.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.controllers.TrackedController;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.webservice.WsRequest;

import app.analytics.AnalyticsTracker.Screen;
import app.context.ActivityContext;
import app.binding.BeanBinding;
import app.binding.ValueBinding;
import app.binding.IdentityBinding;
import app.cards.ws.FreezeCardRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;

public final class CardFreezeController extends AbstractFormController implements TrackedController
{
	public final boolean freeze;

	public CardFreezeController(SessionController s, String cardNumber, boolean freeze)
	{
		super(s, cardNumber);
		this.freeze = freeze;

		BeanBinding bindings = this.bindings;
		ValueBinding input;
		bindings.bind("freeze",
				(input = new IdentityBinding<Boolean>()));
		// The binding is seeded here because FreezeCardView shows no input for it, so the
		// requested value is fixed by the flag passed in.
		input.update(freeze);
	}

	@Override
	public final WsRequest createRequest()
	{
		return new FreezeCardRequest(serviceContext);
	}

	@Override
	public final SuccessController createSuccessController()
	{
		return new CardFreezeSuccessController(getSession(), freeze);
	}

	@Override
	public final EventValue<Boolean> getSuccessValue()
	{
		// Success is read from the form state's completed value.
		return state.completed;
	}

	@Override
	public final Selectable createView(ActivityContext c)
	{
		ActivityContext context = (SessionViewFactory)c;
		// Texts come from the freeze or unfreeze child key, which matches the flag.
		return new FreezeCardView(this, (SessionViewFactory)
		context.child(freeze ? "freeze" : "unfreeze"));
	}

	@Override
	public final Screen getScreen()
	{
		return freeze ? Screen.CARDS_FREEZE : Screen.CARDS_UNFREEZE;
	}
}

package app.account.settings;

import app.cards.ws.CardsByAccountRequest;
import app.cards.ws.CardsResponse;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails;
import com.evnorix.zendroid.views.Selectable;

/**
 * The settings of one card ({@link SettingsScreen}): it keeps the card, and loads it again from the
 * card list when a setting has changed it.
 */
public final class CardSettingsController extends SimpleController {
	private static final long serialVersionUID = -6158807344093127740L;

	/** The card as the bank last gave it. */
	public final PersistentValue<CardDetails> card = new PersistentValue<>();

	/** The card's number, which names it in the card list. */
	public final String cardNumber;

	public CardSettingsController(final SessionController session, final CardDetails card) {
		super(session);
		// The number is kept apart from the card value because that value is replaced on every
		// refresh, and the number is the key for finding the card again in the list.
		this.cardNumber = card.getCardNumber();
		this.card.setValue(card);
	}

	@Override
	public Selectable createView(final SessionViewFactory factory) {
		return new SettingsScreen(this, factory.withPath("cards.settings"));
	}

	/** Loads the card again, as the card list gives it now. */
	public void refresh() {
		children.new LoadObserver<CardsResponse>(getContext().primaryCookieStore.execute(new CardsByAccountRequest(null, uuid))) {
			@Override
			public void onSuccess(final CardsResponse response) {
				// The observer unbinds on both outcomes, so each refresh is answered once.
				unbind();
				if (response.getCards() != null) {
					for (final CardDetails listed : response.getCards()) {
						// If no card matches, or the list is null, the shown card stays as it was.
						// The loop does not stop at a match, so the last matching entry wins.
						if (cardNumber.equals(listed.getCardNumber())) {
							card.setValue(listed);
						}
					}
				}
			}

			@Override
			public void onError(final Exception exception) {
				unbind();
				getContext().getHandler().showError(exception);
			}
		};
	}
}

/*
 * Shows the client's cards as a list built in steps: createRequest starts the load, toList turns
 * the response into rows' items, createItemView makes an empty row, and bindItem fills that row
 * for one card and wires its tap. Subclasses supply only onClose.
 */
package app.cards.screens;

import android.view.View;
import android.view.ViewGroup;

import app.account.settings.CardSettingsController;
import app.cache.LoadResult;
import app.cards.ws.CardsByAccountRequest;
import app.cards.ws.CardsResponse;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;

import com.evnorix.nedbank.roa.controllers.RequestListController;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenView;

import java.util.ArrayList;

import navigation.ServiceTask;

/**
 * The client's cards (GET /client/cards/), one row each with its description, number and state; a
 * tap on a card opens its settings. The host decides how the list closes ({@link #onClose}).
 */
public abstract class CardListScreen extends RequestListController<ArrayList<CardDetails>, CardsResponse> {
	private static final long serialVersionUID = 4361975523094168320L;

	public CardListScreen(final SessionController session) {
		super(session);
	}

	/** Closes the list. */
	public abstract void onClose();

	/** The list under "cards.list". */
	public CardListView createSessionView(final SessionViewFactory factory) {
		// The title comes from the same "cards.list" path that the view is built with, so the
		// title and the list read their texts from one place.
		title.setValue(factory.withPath("cards.list").session.getString("title"));
		return new CardListView(this, factory.withPath("cards.list"), this);
	}

	@Override
	public EventValue<LoadResult<CardsResponse>> createRequest() {
		// The request runs through the session's primary cookie store, which hands back an
		// observable load result rather than the response itself.
		return getSession().primaryCookieStore.execute(new CardsByAccountRequest(null, serviceContext));
	}

	@Override
	public ArrayList<CardDetails> toList(final CardsResponse response) {
		// A response without cards gives an empty list, so the screen shows no rows instead of
		// failing; a non-null list is returned as it is.
		return response.getCards() == null ? new ArrayList<CardDetails>() : response.getCards();
	}

	@Override
	public ZenView createItemView(final SessionViewFactory factory) {
		return new CardItem((SessionViewFactory) factory.child("item"));
	}

	@Override
	public void bindItem(final ZenView row, final Object item) {
		final CardDetails card = (CardDetails) item;
		final CardItem cardRow = (CardItem) row;
		cardRow.name.setText(card.getDescription());
		cardRow.number.setText(card.getCardNumber());
		// Blocked is checked first, so a card both blocked and frozen reads "cancelled";
		// Boolean.TRUE.equals treats a null flag as false, so a card with neither flag set gets no
		// state.
		final String state = Boolean.TRUE.equals(card.getBlocked()) ? "cancelled"
				: Boolean.TRUE.equals(card.getFrozen()) ? "frozen" : null;
		// GONE rather than INVISIBLE, so a card with no state takes no space for that line; both
		// branches set visibility each time a row is bound.
		cardRow.state.setVisibility(state == null ? View.GONE : View.VISIBLE);
		if (state != null) {
			cardRow.state.setFormattedText(state);
		}
		// The tap captures this row's card; each tap makes a new settings controller for it and
		// navigates to it.
		cardRow.setOnClick(v -> {
			final ServiceTask task = new CardSettingsController(getSession(), card);
			task.navigate(task, 0);
		});
	}

	/** A card in the list. */
	public static final class CardItem extends VerticalLayoutBuilder {
		public final StyledTextBuilder name;
		public final StyledTextBuilder number;
		public final StyledTextBuilder state;

		public CardItem(final SessionViewFactory factory) {
			super(factory);
			final int padding = factory.session.getDimension("content.padding");
			// The second padding is half the first: a content padding of 16 gives 16 and 8.
			setPadding(padding, padding / 2);
			setBackgroundByName("list_item_background");
			name = androidx.fragment.app.m.g(factory, factory.withPath("text"));
			name.setTypeface("bold");
			addViewFrom(name).width = ViewGroup.LayoutParams.MATCH_PARENT;
			number = androidx.fragment.app.m.g(factory, factory.withPath("text_small"));
			addViewFrom(number).width = ViewGroup.LayoutParams.MATCH_PARENT;
			state = androidx.fragment.app.m.g(factory, factory.withPath("text_small"));
			addViewFrom(state).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}

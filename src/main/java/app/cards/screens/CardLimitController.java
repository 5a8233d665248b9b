package app.cards.screens;

import android.view.ViewGroup;

import app.binding.DecimalBinding;
import app.cards.ws.CardLimitRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.webservice.WsRequest;

import java.io.Serializable;

import inputfields.EditInputField;

/**
 * Changes a card's ATM limit (PUT /client/cards/limit): the new limit, which starts at the current
 * one, within the card's least and greatest limit ({@link AtmLimitInfoView}).
 */
public final class CardLimitController extends AbstractFormController<CardLimitRequest> {
	private static final long serialVersionUID = 3018843270125506841L;

	public final CardDetails card;

	/** The new limit, the request's cardLimit. */
	public final DecimalBinding limit = new DecimalBinding();

	/** The label of the limit. */
	public final PersistentValue<String> limitValue = new PersistentValue<>();

	/** The label and the field of the limit. */
	public final LimitPanel limitPanel = new LimitPanel();

	public CardLimitController(final SessionController session, final CardDetails card) {
		// The card's number goes to the form's base as well as being kept here.
		super(session, card.getNumber());
		this.card = card;
		// The field gets no label of its own; LimitPanel shows one above it, from limitValue.
		limit.withNoLabel();
		// "cardLimit" has to match the request's property name, since the bindings write the typed
		// value into the request under that name.
		bindings.bind("cardLimit", limit);
	}

	@Override
	public WsRequest createRequest() {
		return new CardLimitRequest(serviceContext);
	}

	@Override
	public SuccessController createSuccessController() {
		return new AtmLimitController(getSession());
	}

	@Override
	public Selectable createView(final SessionViewFactory factory) {
		// build() does the layout; its result is cast to Selectable for the caller.
		return (Selectable) new AtmLimitInfoView(this, factory.withPath("cards.atm_limit")).build();
	}

	/** The label of the limit above the field where it is typed. */
	public final class LimitPanel implements Serializable {
		private static final long serialVersionUID = -1651409236525413374L;

		public ZenView createView(final SessionViewFactory factory) {
			final VerticalLayoutBuilder panel = new VerticalLayoutBuilder(factory);
			final int padding = factory.session.getDimension("content.padding");
			// The content padding goes in the first value and zero in the second.
			panel.setPadding(padding, 0);
			final StyledTextBuilder label = androidx.fragment.app.m.g(factory, factory);
			label.bindText(limitValue);
			// The label and the field below it both take the full width.
			panel.addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final EditInputField field = new EditInputField(factory);
			field.setHintText("limit_hint");
			field.bindModel(limit);
			panel.addViewFrom(field).width = ViewGroup.LayoutParams.MATCH_PARENT;
			return panel;
		}
	}
}

package app.cards.screens;

import android.view.ViewGroup;

import app.account.settings.SettingsScreen;
import app.binding.IdentityBinding;
import app.cards.ws.OrderCardRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails;
import com.evnorix.nedbanklib.views.FormLayout;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenCheckBox;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.webservice.WsRequest;

import java.io.Serializable;

/**
 * Orders a new card in place of one (PUT /client/cards/order): the card it replaces, what ordering
 * means ({@link CardOrderView}), and the client's consent, without which the order cannot be sent.
 */
public final class ReorderCardController extends AbstractFormController<OrderCardRequest> {
	private static final long serialVersionUID = -5127739541722790946L;

	public final CardDetails card;

	/** The client agrees to the order: the request's consent. */
	public final IdentityBinding<Boolean> consent = new IdentityBinding<>();

	/** The card that is replaced, shown above the text. */
	public final CardFactory cardFactory = new CardFactory();

	public ReorderCardController(final SessionController session, final CardDetails card) {
		super(session, card.getNumber());
		this.card = card;
		// Consent starts as FALSE, so the order cannot be sent until the box is ticked. The
		// observer re-evaluates computeEnabled whenever the box changes consent.inputProperty.
		bindings.bind("consent", consent);
		consent.update(Boolean.FALSE);
		new ConditionObserver(this, children, consent.inputProperty);
	}

	/** The order can be sent once the client has agreed to it. */
	public Boolean computeEnabled() {
		// A null consent counts as not given, the same as FALSE.
		return Boolean.TRUE.equals(consent.getValue());
	}

	@Override
	public WsRequest createRequest() {
		return new OrderCardRequest(serviceContext);
	}

	@Override
	public SuccessController createSuccessController() {
		return new CardOrderController(getSession(), card);
	}

	@Override
	public Selectable createView(final SessionViewFactory factory) {
		final SessionViewFactory order = factory.withPath("cards.order");
		// The text is read under "cards.order" and the card under "cards.order.card".
		return (Selectable) new CardOrderView(this, order, order.withPath("card")).build();
	}

	/** The consent box, below the text. */
	@Override
	public void addFields(final FormLayout form) {
		final int padding = form.context.session.getDimension("content.padding");
		final ZenCheckBox box = new ZenCheckBox(form.context);
		box.bind(consent.inputProperty);
		// The box text is the "consent" string from the form's context.
		box.view.setText(form.context.session.getString("consent"));
		box.setPadding(padding, padding);
		form.addViewFrom(box);
	}

	/** The picture, name and number of the card that is replaced. */
	public final class CardFactory implements Serializable {
		private static final long serialVersionUID = 2967714530164212707L;

		public ZenView createView(final SessionViewFactory factory) {
			final VerticalLayoutBuilder view = new VerticalLayoutBuilder(factory);
			final int padding = factory.session.getDimension("content.padding");
			// The same padding is used on every side.
			view.setPadding(padding);
			final ImageWidget picture = new ImageWidget(factory);
			picture.setImage(SettingsScreen.pictureName(card));
			view.addViewFrom(picture);
			final StyledTextBuilder name = androidx.fragment.app.m.g(factory, factory);
			// The description and the number go on two lines of one text.
			name.setText(card.getDescription() + "\n" + card.getCardNumber());
			view.addViewFrom(name).width = ViewGroup.LayoutParams.MATCH_PARENT;
			return view;
		}
	}
}

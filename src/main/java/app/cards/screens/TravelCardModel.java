package app.cards.screens;

import app.cards.ws.TravelCardRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.webservice.WsRequest;

import java.io.Serializable;

/**
 * The confirmation of a travel notice ({@link TravelCardScreen}): its dates, countries and
 * emergency contact as they will be sent. Confirming sends the notice; once its success screen is
 * done, the confirmation ends with TRUE.
 */
public final class TravelCardModel extends AbstractFormController<TravelCardRequest> {
	private static final long serialVersionUID = -870116286427360829L;

	/** The notice. */
	public final TravelCardRequest plan;

	/** The note under the notice. */
	public final FooterFactory footerFactory = new FooterFactory();

	public TravelCardModel(final SessionController session, final TravelCardRequest plan) {
		this.plan = plan;
		// The card number is the key the form's base receives.
		super(session, plan.getCardNumber());
	}

	@Override
	public WsRequest createRequest() {
		// The notice built and committed by TravelNoticeController is sent as it is, not a fresh
		// request.
		return plan;
	}

	@Override
	public SuccessController createSuccessController() {
		return new TravelCardsController(getSession());
	}


	@Override
	public Selectable createView(final SessionViewFactory factory) {
		final SessionViewFactory confirm = factory.withPath("cards.travel.confirm");
		// The title comes from the "cards.travel.confirm" path the screen is built from.
		title.setValue(confirm.session.getString("title"));
		return new TravelCardScreen(this, confirm, this, confirm);
	}

	/** The note under the notice: what giving it means. */
	public static final class FooterFactory implements Serializable {
		private static final long serialVersionUID = 1947001843563317260L;

		public ViewProvider create(final SessionViewFactory factory) {
			final LocalizedTextView footer = new LocalizedTextView(factory);
			// "footer" is a text key, not the text itself.
			footer.setFormattedText("footer");
			return footer;
		}
	}
}

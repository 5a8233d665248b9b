package offers;

import android.view.Gravity;
import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

/**
 * The conditions of the bank's loan offers, opened from a loan calculator: what the bank looks at
 * and what the user needs to apply. Texts under "loan_offer".
 */
public final class LoanOfferController extends SimpleController {
	private static final long serialVersionUID = -6061829386340975566L;

	public LoanOfferController(final SessionController session) {
		super(session);
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// Texts of this screen, such as title and description, are looked up under loan_offer.
		return new OfferView(factory.withPath("loan_offer"));
	}

	public final class OfferView extends NavigationHeaderView<Serializable> {
		public OfferView(final SessionViewFactory factory) {
			super(factory, LoanOfferController.this);
			// The controller's title is set again each time a view is built.
			LoanOfferController.this.title.setValue(factory.session.getString("title"));
			final int padding = getContentPadding();
			final StyledTextBuilder text = new StyledTextBuilder(factory);
			text.setFormattedText("description");
			text.applyGravity(Gravity.START);
			text.setPadding(padding, padding);
			// Full width, so the START-aligned text wraps at the screen edge and not at its own
			// width.
			addViewFrom(text).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}

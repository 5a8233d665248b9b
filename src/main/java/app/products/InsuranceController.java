/*
 * Collects three choices (an insurance product, a contact method and a contact time) and sends
 * them as one lead request. Each choice lives in its own persistent value and is picked from an
 * option list opened by tapping its row. The view builds the three label-and-row pairs with one
 * shared helper that binds each row's text to its value, so a choice made in the picker shows in
 * the form. Confirm checks that all three are set before building the request from the session's
 * client phone and email. If any is missing, it reports a validation error and sends nothing.
 */
package app.products;

import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;
import app.resources3.LocalizedItem;

import com.evnorix.nedbank.roa.controllers.OptionListController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.more.apply.InsuranceProduct;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenScrollView;

import contact.ContactMethod;
import contact.ContactTime;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

import validation.ValidationException;
import ws.requests.InsuranceRequest;

/**
 * The insurance lead ("Insure" on the Apply screen): the product the client wants, how and when the
 * bank should contact them; confirm sends it with the client's phone and email to
 * /client/settings/insurancerequest and {@link InsureCallback} opens {@link InsureSuccessController}.
 * Texts under "insurance".
 */
public final class InsuranceController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 3190457731164820931L;

	/**
	 * These three values are the whole form state. The pickers write into them, the rows display
	 * them, and confirm reads them.
	 */
	public final PersistentValue<InsuranceProduct> productRequired = new PersistentValue<>();
	public final PersistentValue<ContactMethod> contactMethod = new PersistentValue<>();
	public final PersistentValue<ContactTime> contactTime = new PersistentValue<>();

	public InsuranceController(final SessionController session) {
		super(session);
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new InsuranceView(factory.withPath("insurance"));
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.INSURE;
	}

	/** Sends the lead once all three choices are made. */
	public final void confirm() {
		// Any unset choice stops the send. For example, a product and a method chosen with no time
		// gives the "insurance.incomplete" error and returns before any request is built.
		if (productRequired.getValue() == null || contactMethod.getValue() == null || contactTime.getValue() == null) {
			onError(new ValidationException("insurance.incomplete"));
			return;
		}
		final SessionController session = getContext();
		// Phone and email are taken from the session's client info, not from the form, and the
		// controller's uuid goes along with them.
		final InsuranceRequest request = new InsuranceRequest(session.getClientInfo().getPhoneNumber(), session.getClientInfo().getEmail(), getUuid());
		// Each choice is sent as its enum constant name, not as the localized label the row shows.
		request.setProductRequired(productRequired.getValue().name());
		request.setContactMethod(contactMethod.getValue().name());
		request.setContactTime(contactTime.getValue().name());
		// The callback receives the controller's children and the pending result of executing the
		// request, and it handles the outcome.
		new InsureCallback(this, children, session.primaryCookieStore.execute(request));
	}

	public final class InsuranceView extends NavigationHeaderView<Serializable> {
		private final SessionViewFactory factory;
		private final VerticalLayoutBuilder column;

		public InsuranceView(final SessionViewFactory factory) {
			super(factory, InsuranceController.this);
			this.factory = factory;
			title.setValue(factory.session.getString("title"));
			column = new VerticalLayoutBuilder(factory);
			column.setPadding(getContentPadding());
			// The rows appear top to bottom in call order, because the column adds views in
			// sequence.
			choice("product_required", Arrays.asList(InsuranceProduct.values()), productRequired);
			choice("contact_method", Arrays.asList(ContactMethod.values()), contactMethod);
			choice("contact_time", Arrays.asList(ContactTime.values()), contactTime);
			final LocalizedTextView confirm = androidx.activity.e_2.f(factory, factory);
			confirm.setFormattedText("confirm_button");
			confirm.setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					confirm();
				}
			});
			// Confirm is added after the three choices, so it sits last in the column.
			column.addViewFrom(confirm).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final ZenScrollView scroll = new ZenScrollView(factory);
			scroll.addScrollContent(column.view);
			// The whole column sits inside a scroll view, which is the only child this view adds.
			addViewFrom(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
			// Tracking runs in the constructor, so each time the view is built the screen is
			// recorded again.
			InsuranceController.this.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.INSURE, getUuid());
			InsuranceController.this.getContext().getAppsFlyerTracker().trackEvent(26, null, null);
		}

		/** A label and a row showing the choice made (or the hint); tapping it opens the options. */
		private <T extends LocalizedItem> void choice(final String key, final java.util.List<T> options, final PersistentValue<T> field) {
			final StyledTextBuilder label = new StyledTextBuilder(factory);
			label.setFormattedText(key);
			column.addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final StyledTextBuilder value = new StyledTextBuilder(factory);
			// The hint is set directly so that the row has text before the bound value supplies
			// any.
			value.setFormattedText(key + "_hint");
			// A null value maps back to the hint, so an unset field reads as the hint. Any other
			// value shows the option's localized string.
			value.bindText(new app.observable.MappedValue<T, String>(field) {
				@Override
				public String map(final T option) {
					return option == null ? factory.session.getString(key + "_hint") : option.toLocalizedString(factory);
				}
			});
			value.setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					// The picker's key is prefixed with "insurance.". It is given the same field
					// this row is bound to, which ties its selection to what the row shows.
					final OptionListController<T> picker = new OptionListController<T>(InsuranceController.this.getContext(), "insurance." + key, options, field);
					picker.navigate(picker, 0);
				}
			});
			column.addViewFrom(value).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}

/*
 * Lets the client set the daily limit for one kind of transfer, or clear it. The chosen kind lives
 * in limitType and the typed amount in amount. The view shows the kind's text, moves to the next
 * kind on each tap, and its save button calls submit. submit turns the typed text into an update
 * request or shows a validation error. Once the update succeeds, a LimitSavedHandler child shows
 * the gateway's warning or a saved message.
 */
package app.profile;

import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.binding.TextBinding;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.ObservableValue;
import app.webservice2.ProfileLimitResponse;
import app.webservice2.ProfileLimitUpdateRequest;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.TextInputField;
import com.evnorix.nedbank.roa.ws.model.transfer.TransferType;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Locale;

import ui.controllers.AlertController;
import ui.controllers.ChildControllers;
import validation.ValidationException;

/**
 * Profile management → Limits (where the texts switch "profilelimits_enabled" on): the daily
 * limit of one kind of transfer, an amount or none (PUT /client/settings/profilelimit); the
 * gateway may answer with a warning, which is shown.
 */
public final class ProfileLimitsScreen extends SimpleController implements ProductSource {
	private static final long serialVersionUID = -4818766315620213434L;

	/** The kind of transfer whose limit is set; a tap on it shows the next kind. */
	public final ObservableValue<TransferType> limitType = new ObservableValue<>(TransferType.TRANSFER);

	/** The limit; empty means no limit. */
	public final TextBinding amount = new TextBinding();

	public ProfileLimitsScreen(final SessionController session) {
		super(session);
	}

	@Override
	public final int getStage() {
		return 3;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.PROFILE_LIMITS;
	}

	/** Sends the limit. */
	public final void submit() {
		final ProfileLimitUpdateRequest request = new ProfileLimitUpdateRequest(screenName);
		request.setLimitType(limitType.getValue());
		// The binding's value is read as an Object and turned into text, so whatever the field
		// holds is trimmed before it is checked.
		final Object typed = amount.getValue();
		try {
			// Blank and null both mean no limit: "  " trims to empty and sends unlimited TRUE with
			// no amount, while " 500 " sends unlimited FALSE with amount 500.
			if (typed == null || typed.toString().trim().isEmpty()) {
				request.setUnlimited(Boolean.TRUE);
			} else {
				request.setUnlimited(Boolean.FALSE);
				// BigDecimal keeps the typed digits exactly; text such as "12a" throws
				// NumberFormatException, which is handled below.
				request.setAmount(new BigDecimal(typed.toString().trim()));
			}
		} catch (NumberFormatException e) {
			// On a bad amount the error is shown and nothing is sent; amount keeps what was typed.
			getContext().getHandler().showError(new ValidationException("validation.amount_invalid"));
			return;
		}
		new LimitSavedHandler(children, getContext().primaryCookieStore.execute(request));
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new ProfileLimitsView(factory.withPath("profile_management.profile_limits"));
	}

	/** The limit is set: the gateway's warning, or that it is set, then the screen closes. */
	public final class LimitSavedHandler extends ChildControllers.LoadObserver<ProfileLimitResponse> {
		public LimitSavedHandler(final ChildControllers children, final ResultHolder result) {
			children.super(result);
		}

		@Override
		public final void onSuccess(final ProfileLimitResponse response) {
			final AlertController alert = AlertController.createWithType(getContext(), "general.ok");
			// A null response and a response without a warning both fall back to the plain saved
			// message.
			if (response != null && response.getWarningMsg() != null) {
				alert.setDetailAndActions("profile_management.profile_limits.warning", response.getWarningMsg());
			} else {
				alert.setDetailAndActions("profile_management.profile_limits.saved");
			}
			addObserver(alert);
		}
	}

	public final class ProfileLimitsView extends NavigationHeaderView<Serializable> {
		public ProfileLimitsView(final SessionViewFactory factory) {
			super(factory, ProfileLimitsScreen.this);
			ProfileLimitsScreen.this.title.setValue(factory.session.getString("title"));
			final int spacing = getSpacing();
			final StyledTextBuilder type = new StyledTextBuilder(factory);
			type.setPadding(spacing, spacing);
			binding.new ValueCallback<TransferType>("type", limitType) {
				@Override
				public void onChanged(final app.observable.EventValue<TransferType> value) {
					// The text key comes from the enum name in lower case, using Locale.ROOT so
					// the key does not change with the device language: TRANSFER reads
					// limit_type.transfer.
					type.setText(factory.session.getString("limit_type." + value.getValue().name().toLowerCase(Locale.ROOT)));
				}
			};
			type.setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					final TransferType[] types = TransferType.values();
					// Steps through the enum in declaration order and wraps around: with three
					// values, ordinal 2 gives (2 + 1) % 3 = 0, back to the first.
					limitType.setValue(types[(limitType.getValue().ordinal() + 1) % types.length]);
				}
			});
			addRow(type).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final TextInputField field = new TextInputField(factory, "amount");
			field.setHint("amount_hint");
			// Binding the field to amount is what lets submit read the typed text.
			field.bindText(amount);
			addRow(field).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final LocalizedTextView save = androidx.activity.e_2.f(factory, factory);
			save.setFormattedText("button_save");
			save.setOnClick(v -> submit());
			addRow(save).setMargins(spacing, spacing, spacing, spacing);
		}
	}
}

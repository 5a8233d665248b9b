package app.products;

import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.banking.account.AccountGroupsResponse;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ApiDate;
import app.observable.MappedValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenCheckBox;
import com.evnorix.zendroid.views.ZenScrollView;

import java.io.Serializable;

import payment.model.OverdraftHolder;
import validation.ValidationException;
import ws.requests.OverdraftRequest;

/**
 * Apply for an overdraft (More → Apply → Overdraft): the account (of those marked OD_AVAILABLE),
 * the amount, the kind (ongoing, or temporary until an expiry date from tomorrow to a year ahead)
 * and whether the bank may run a credit check. Continue ({@code ActionClickListener} 5) commits
 * the form into {@link #overdraftRequest} and opens {@link OverdraftConfirmController}; once the
 * application is sent and its success page closed, {@link OverdraftResultHandler} closes this
 * form. Texts under "apply_overdraft".
 */
public final class OverdraftController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = -6084218702563371190L;

	public final OverdraftRequest overdraftRequest;
	/**
	 * Starts with an empty list rather than null, so the account form has a list before the
	 * summary loads.
	 */
	public final PersistentValue<AccountList> accountsData = new PersistentValue<>(new AccountList());
	public final AccountNumberFormController accountNumberForm;
	public final TransferFormController amountForm;
	public final ExpiryDateField expiryDateField;
	public final PersistentValue<OverdraftHolder.OverdraftKind> overdraftKind = new PersistentValue<>();

	/** The same as {@link #overdraftKind}: the kind's field. */
	public final PersistentValue<OverdraftHolder.OverdraftKind> kindField = overdraftKind;

	public final PersistentValue<Boolean> creditCheck = new PersistentValue<>(Boolean.FALSE);

	/** The currency of the account chosen. */
	public final CurrencyFormat currencyFormat = new CurrencyFormat();

	/**
	 * @param account the account to apply on, or null to choose one of those that may have an
	 *                overdraft
	 */
	public OverdraftController(final SessionController session, final Account account) {
		super(session);
		// The request is built before the sub-forms because each of them is handed it to write
		// into.
		overdraftRequest = new OverdraftRequest(session.getClientInfo().getPhoneNumber(), session.getClientInfo().getEmail(), uuid);
		accountNumberForm = new AccountNumberFormController(this, session, overdraftRequest, accountsData);
		children.addChild(accountNumberForm);
		accountNumberForm.init();
		// A given account is preselected; null leaves the choice to the client.
		if (account != null) {
			accountNumberForm.selector.selectedValue.setValue(account);
		}
		amountForm = new TransferFormController(session, overdraftRequest) {
			@Override
			public final String getFormName() {
				return "amount_form";
			}
		};
		children.addChild(amountForm);
		amountForm.init();
		// The amount's currency follows the chosen account, and is null while none is chosen.
		amountForm.bindSource(new MappedValue<Account, String>(accountNumberForm.selector.selectedValue) {
			@Override
			public String map(final Account chosen) {
				return chosen == null ? null : chosen.getCurrencySymbol();
			}
		});
		expiryDateField = new ExpiryDateField(this, session, overdraftRequest);
		children.addChild(expiryDateField);
		expiryDateField.init();
		// Dates are normalized before days are added. For example, if today is 10 March, the
		// earliest expiry is 11 March and the latest is 10 March a year on.
		final ApiDate first = ApiDate.today();
		first.normalize();
		first.addDays(1);
		// This is a separate today() call, so moving the max date never moves the min.
		final ApiDate last = ApiDate.today();
		last.normalize();
		last.addMonths(12);
		expiryDateField.setMinDate(new ObservableValue<>(first));
		expiryDateField.setMaxDate(new ObservableValue<>(last));
		// The default expiry is the min date plus 3 months (11 June in the example). It is cloned
		// so that adding months doesn't move the min date, which the field holds.
		final ApiDate expiry = first.clone();
		expiry.addMonths(3);
		expiryDateField.setDate(expiry);
		children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
			@Override
			public void onSuccess(final AccountGroupsResponse response) {
				// Replaces the list with every account of every group.
				accountsData.setValue(response.getAccountGroups().getAllAccounts());
			}
		};
	}

	/** Writes the form into {@link #overdraftRequest}; refuses what is missing or out of range. */
	public final void commit() throws ValidationException {
		// The sub-forms commit in turn. The first ValidationException stops the rest, so what came
		// earlier may already be written into the request.
		accountNumberForm.commit();
		amountForm.commit();
		final OverdraftHolder.OverdraftKind kind = overdraftKind.getValue();
		if (kind == null) {
			throw new ValidationException("apply_overdraft.kind_required");
		}
		// Written through the bean property "overdraftType", which must match the request's
		// property name.
		new app.binding.BeanBinding.BeanPropertyHolder<String>("overdraftType", overdraftRequest).setValue(kind.name());
		if (kind == OverdraftHolder.OverdraftKind.TEMPORARY) {
			expiryDateField.commit();
		} else {
			// A non-temporary kind clears any expiry committed earlier, so no date is sent with
			// it.
			overdraftRequest.setExpiryDate(null);
		}
		// A null credit check counts as no.
		overdraftRequest.setCreditCheck(Boolean.TRUE.equals(creditCheck.getValue()));
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.OVERDRAFT_APPLICATION;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new OverdraftView(factory.withPath("apply_overdraft"));
	}

	/** The currency of the account chosen. */
	public final class CurrencyFormat implements Serializable {
		private static final long serialVersionUID = 2380563401968213575L;

		public String getCurrencySymbol() {
			// Read on each call, so it follows the current choice.
			final Account account = accountNumberForm.selector.selectedValue.getValue();
			return account == null ? null : account.getCurrencySymbol();
		}
	}

	/** The tap on the overdraft kind: it opens the kinds. */
	public final class AccountOptionsClick implements Serializable {
		private static final long serialVersionUID = -8826406236516640283L;

		public final OverdraftController owner = OverdraftController.this;
	}

	/** The tap on continue: the form is committed and the confirmation opens. */
	public final class ConfirmAction implements Serializable {
		private static final long serialVersionUID = 6306398741920861541L;

		public final OverdraftController owner = OverdraftController.this;
	}

	public final class OverdraftView extends NavigationHeaderView<Serializable> {
		public OverdraftView(final SessionViewFactory factory) {
			super(factory, OverdraftController.this);
			title.setValue(factory.session.getString("title"));
			final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
			column.setPadding(getContentPadding());
			column.addViewFrom(accountNumberForm.createPage(factory)).width = ViewGroup.LayoutParams.MATCH_PARENT;
			column.addViewFrom(amountForm.createView(factory)).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final StyledTextBuilder kindLabel = new StyledTextBuilder(factory);
			kindLabel.setFormattedText("kind");
			column.addViewFrom(kindLabel).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final StyledTextBuilder kind = new StyledTextBuilder(factory);
			// The hint shows until a kind is chosen (the mapped value speaks only once the choice changes).
			kind.setFormattedText("kind_hint");
			kind.bindText(new MappedValue<OverdraftHolder.OverdraftKind, String>(overdraftKind) {
				@Override
				public String map(final OverdraftHolder.OverdraftKind chosen) {
					// The kind texts sit under "apply_overdraft.kind".
					return chosen == null ? factory.session.getString("kind_hint") : chosen.toLocalizedString(factory.withPath("kind"));
				}
			});
			kind.setOnClick(new app.cards.screens.ClickDispatcher(13, new AccountOptionsClick()));
			column.addViewFrom(kind).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final ExpiryDateField.FieldView expiryView = expiryDateField.createView(factory);
			column.addViewFrom(expiryView).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final View expiry = expiryView.view;
			// Only a temporary overdraft has an expiry date; none is chosen yet.
			expiry.setVisibility(View.GONE);
			binding.new ValueCallback<OverdraftHolder.OverdraftKind>(overdraftKind) {
				@Override
				public void onChanged(final app.observable.EventValue<OverdraftHolder.OverdraftKind> chosen) {
					// Shown only for TEMPORARY; a null kind hides it.
					expiry.setVisibility(chosen.getValue() == OverdraftHolder.OverdraftKind.TEMPORARY ? View.VISIBLE : View.GONE);
				}
			};
			final ZenCheckBox check = new ZenCheckBox(factory);
			// Bound to creditCheck, which starts unchecked (FALSE).
			check.bindChecked(creditCheck);
			((android.widget.CompoundButton) check.view).setText(factory.session.getString("credit_check"));
			column.addViewFrom(check).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final LocalizedTextView next = androidx.activity.e_2.f(factory, factory);
			next.setFormattedText("continue_button");
			// Continue is always enabled; the checks happen in commit().
			next.setOnClick(new app.investments.ActionClickListener(5, new ConfirmAction()));
			column.addViewFrom(next).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final ZenScrollView scroll = new ZenScrollView(factory);
			scroll.addScrollContent(column.view);
			addViewFrom(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}

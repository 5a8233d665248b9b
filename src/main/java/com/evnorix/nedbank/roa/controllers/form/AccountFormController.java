package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import android.view.ViewGroup;

import app.binding.BeanBinding;
import app.binding.ObservableProperty;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.EventValue;
import app.observable.MappedValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.transfer.ListChoiceController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;

import java.io.Serializable;
import java.util.ArrayList;

import ui.controllers.BaseController;
import ui.controllers.ChildControllers;
import validation.ValidationException;

/**
 * The account field of a form: of the client's accounts (a list the screen loads) it offers those
 * that allow each of {@link #getAccountOperations()}, chooses the first of them until the user
 * chooses another, and on {@link #commit()} writes the chosen account's number into the bean's
 * property {@link #getAccountKey()}. Its texts are under {@link #getFormName()}: "label", "hint"
 * and "choose" (the title of the list).
 *
 * @param <BEAN> the request the account goes into
 */
public abstract class AccountFormController<BEAN extends Serializable> extends BaseController<SessionController, ActivityContext> {
	private static final long serialVersionUID = -3160713962302257140L;

	public final BEAN bean;

	/** The client's accounts, as the screen loaded them. */
	public final PersistentValue<AccountList> accounts;

	/** The accounts that may be chosen. */
	public final ArrayList<Account> options = new ArrayList<>();

	/** The account chosen. */
	public final Selector selector = new Selector();

	/** The same as {@link #selector}: the binding of the account chosen. */
	public final Selector accountBinding = selector;

	/** The fields that must be filled: the account field unless the screen takes it out. */
	public final Required required = new Required();

	private AccountValidationRule validationRule;

	public AccountFormController(final SessionController session, final BEAN bean, final PersistentValue<AccountList> accounts) {
		super(session);
		this.bean = bean;
		this.accounts = accounts;
		// The field starts out required. commit looks for this same object in members, and
		// ItemView removes it to make the field optional.
		required.members.add(accountBinding);
	}

	/** The path of the field's texts. */
	public String getFormName() {
		return "account";
	}

	/** What the account must allow. */
	public AccountOperation[] getAccountOperations() {
		// No operations means every account is allowed, because allows then returns true.
		return new AccountOperation[0];
	}

	/** The bean's property that gets the account number. */
	public String getAccountKey() {
		return "accountNumber";
	}

	/** The field's view. */
	public ViewProvider createPage(final ActivityContext context) {
		// The context must be a SessionViewFactory here, or the cast fails.
		return new Option((SessionViewFactory) context);
	}

	/** The field's view, for the session's view factory. */
	public ViewProvider<SessionViewFactory> createPage(final SessionViewFactory factory) {
		return new Option(factory);
	}

	/** TRUE while the account is chosen (or not required). */
	public final AccountValidationRule getValidationRule() {
		// The rule is built once and reused by every later call.
		if (validationRule == null) {
			validationRule = new AccountValidationRule(this, selector.selectedValue);
		}
		return validationRule;
	}

	/** Follows the accounts loaded: keeps those allowed and chooses the first unless one is chosen. */
	public void init() {
		// The rule is made before the first account list arrives.
		getValidationRule();
		children.new Subscription<AccountList>(accounts) {
			@Override
			public void onChanged(final EventValue<AccountList> list) {
				// The options are rebuilt from scratch on every list. A null list leaves none.
				options.clear();
				if (list.getValue() != null) {
					for (final Account account : list.getValue()) {
						if (allows(account)) {
							options.add(account);
						}
					}
				}
				// The user's choice is kept while it is still offered. Otherwise the first option
				// is chosen, or null when there is none. With B chosen, a new list A, B, C keeps
				// B. A new list A, C switches to A.
				if (!options.contains(selector.selectedValue.getValue())) {
					selector.selectedValue.setValue(options.isEmpty() ? null : options.get(0));
				}
			}
		};
	}

	/** Whether the account allows what this field needs. */
	public final boolean allows(final Account account) {
		// Every operation must be supported. One missing operation rejects the account.
		for (final AccountOperation operation : getAccountOperations()) {
			if (!account.supportsOperation(operation)) {
				return false;
			}
		}
		return true;
	}

	public static String describe(final Account account) {
		// Null gives "". An account named "Savings" with number "123" gives "Savings 123".
		return account == null ? "" : account.getAccountName() + " " + account.getAccountNumber();
	}

	/** Writes the chosen account's number into the bean; refuses when none is chosen. */
	public void commit() throws ValidationException {
		final Account account = selector.selectedValue.getValue();
		// With no account, commit refuses only while the field is required. An optional field
		// leaves the bean untouched.
		if (account == null) {
			if (required.members.contains(accountBinding)) {
				throw new ValidationException("account.required");
			}
			return;
		}
		// The number goes into the bean's property named by getAccountKey.
		new BeanBinding.BeanPropertyHolder<String>(getAccountKey(), bean).setValue(account.getAccountNumber());
	}

	/** Opens the list of the accounts that may be chosen. */
	public final void choose(final SessionViewFactory factory) {
		// The list's title is the text at formName + ".choose", e.g. "account.choose". Choosing
		// writes selectedValue, which also updates the field's text.
		ListChoiceController.of(getContext(), getFormName() + ".choose", options, AccountFormController::describe, selector.selectedValue).show();
	}

	/** The account chosen: {@link #selectedValue} (also {@link #value}). */
	public static final class Selector implements Serializable {
		private static final long serialVersionUID = 4427018734051139920L;

		public final ObservableProperty<Account> selectedValue = new ObservableProperty<>();
		public final ObservableProperty<Account> value = selectedValue;
	}

	/** The fields that must be filled. */
	public static final class Required implements Serializable {
		private static final long serialVersionUID = 1604178934570931207L;

		public final ArrayList<Object> members = new ArrayList<>();
	}

	/** The field: its label and the account chosen; a tap opens the list when it may be changed. */
	public class Option implements ViewProvider<SessionViewFactory> {
		public final VerticalLayoutBuilder column;

		public Option(final SessionViewFactory factory) {
			final SessionViewFactory texts = factory.withPath(getFormName());
			column = new VerticalLayoutBuilder(texts);
			final StyledTextBuilder label = new StyledTextBuilder(texts);
			label.setFormattedText("label");
			column.addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final StyledTextBuilder value = new StyledTextBuilder(texts);
			value.setFormattedText("hint");
			value.bindText(new MappedValue<Account, String>(selector.selectedValue) {
				@Override
				public String map(final Account account) {
					// With no account, the field shows the "hint" text.
					return account == null ? texts.session.getString("hint") : describe(account);
				}
			});
			// isSelectable is read once, while the view is built. A later change does not add or
			// remove the tap.
			if (isSelectable()) {
				value.setOnClick(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						choose(factory);
					}
				});
			}
			column.addViewFrom(value).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		/** Whether the user may choose another account. */
		public boolean isSelectable() {
			return true;
		}

		@Override
		public View getView() {
			return column.view;
		}
	}
}

/*
 * Lists every account of the client and lets a tap make one the favourite. On construction, and
 * again after deserialisation, an AccountsLoader child fetches all account groups and flattens
 * them into the shared accounts value. The view rebuilds its rows each time that value changes. A
 * tap calls choose, which sends an update flagged as favourite. Once the gateway answers, a
 * ChosenHandler child clears the account and dashboard caches and ends the task with TRUE.
 */
package app.profile;

import android.view.View;
import android.view.ViewGroup;

import app.banking.account.AccountGroupsResponse;
import app.banking.account.AccountUpdateRequest;
import app.banking.account.ShowAllAccountsRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.service.BankingRequests.CacheGroup;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroup;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

import ui.controllers.ChildControllers;

/**
 * Profile management → Default account (an entry the menu builds only when the code shows it):
 * the client's accounts; the one tapped becomes the favourite, the account the app offers first
 * (PUT /client/accounts/{accountNumber}).
 */
public final class DefaultAccountTask extends SimpleController {
	private static final long serialVersionUID = -7370413211565707000L;

	/**
	 * Transient, so it is not written with the task; readObject makes a fresh one. It holds null
	 * until the loader's first success, and the view shows no rows for null.
	 */
	public transient ObservableValue<ArrayList<Account>> accounts = new ObservableValue<>();

	public DefaultAccountTask(final SessionController session) {
		super(session);
		new AccountsLoader(children);
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		accounts = new ObservableValue<>();
		// The restored task has a new, empty accounts value, so the list is fetched again rather
		// than kept from before.
		new AccountsLoader(children);
	}

	@Override
	public final int getStage() {
		return 3;
	}

	/** Makes the account the favourite. */
	public final void choose(final Account account) {
		final AccountUpdateRequest request = new AccountUpdateRequest(account.getAccountNumber(), screenName);
		// Only the favourite flag is set on the request; the account is named by its number, and
		// screenName goes with it.
		request.setFavourite(Boolean.TRUE);
		new ChosenHandler(children, getContext().primaryCookieStore.execute(request));
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new DefaultAccountView(factory.withPath("profile_management.default_account"));
	}

	public final class AccountsLoader extends ChildControllers.LoadObserver<AccountGroupsResponse> {
		public AccountsLoader(final ChildControllers children) {
			children.super(getContext().primaryCookieStore.execute(new ShowAllAccountsRequest(screenName)));
		}

		@Override
		public final void onSuccess(final AccountGroupsResponse response) {
			final ArrayList<Account> all = new ArrayList<>();
			// Groups are flattened in their order: groups of two and three accounts give one list
			// of five, with the first group's accounts first.
			for (final AccountGroup group : response.getAccountGroups()) {
				all.addAll(group.getAccounts());
			}
			accounts.setValue(all);
		}
	}

	public final class ChosenHandler extends ChildControllers.LoadObserver<Object> {
		public ChosenHandler(final ChildControllers children, final app.cache.ResultHolder result) {
			children.super(result);
		}

		@Override
		public final void onSuccess(final Object response) {
			// Both cache groups are cleared so that later account and dashboard reads fetch the
			// new favourite instead of the cached one.
			getContext().primaryCookieStore.invalidate(CacheGroup.ACCOUNTS, CacheGroup.DASHBOARD);
			setResult(Boolean.TRUE);
		}
	}

	public final class DefaultAccountView extends NavigationHeaderView<Serializable> {
		public DefaultAccountView(final SessionViewFactory factory) {
			super(factory, DefaultAccountTask.this);
			DefaultAccountTask.this.title.setValue(factory.session.getString("title"));
			final int spacing = getSpacing();
			final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
			addRow(column).width = ViewGroup.LayoutParams.MATCH_PARENT;
			binding.new ValueCallback<ArrayList<Account>>("accounts", accounts) {
				@Override
				public void onChanged(final EventValue<ArrayList<Account>> value) {
					// The column is emptied on every change, so a new list replaces the old rows
					// instead of adding to them; a null list leaves it empty.
					column.clearViews();
					if (value.getValue() == null) {
						return;
					}
					for (final Account account : value.getValue()) {
						final StyledTextBuilder row = new StyledTextBuilder(factory);
						row.setText(account.getAccountName() + "\n" + account.getAccountNumber());
						row.setPadding(spacing, spacing);
						// Boolean.TRUE.equals marks only an account whose favourite flag is TRUE,
						// so a null flag reads as not favourite.
						row.setSelected(Boolean.TRUE.equals(account.getFavorite()));
						row.setOnClick(new View.OnClickListener() {
							@Override
							public void onClick(final View v) {
								choose(account);
							}
						});
						column.addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
					}
				}
			};
		}
	}
}

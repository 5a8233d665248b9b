/*
 * Shows every account the client has in a recycler list with a switch per row. The accounts are
 * loaded by one request and flattened across their groups. Tapping a row sends a request to flip
 * the account's visibility through setVisible. The switch itself does not take touches, so the row
 * tap is the only way to change it. The list controller is a child of the screen, and its adapter
 * fills reused rows by position from the shared items value. Each row remembers the account it
 * last showed so that its tap knows what to update.
 */
package app.profile;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.banking.account.AccountGroupsResponse;
import app.banking.account.AccountUpdateRequest;
import app.banking.account.ShowAllAccountsRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroup;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.views.ZenSwitch;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.webservice.WsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile management → Show or hide accounts: every account of the client (hidden ones too) with
 * a switch that says whether the app shows it (an account is shown unless hidden); a tap on an
 * account shows or hides it
 * (PUT /client/accounts/{accountNumber}, AccountVisibilityCallback).
 */
public final class AccountsScreen extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 4813004611300620116L;

	/** The screen's name in analytics. */
	public final String screenKey = screenName;

	public final AccountList accountList;

	public AccountsScreen(final SessionController session) {
		super(session);
		accountList = new AccountList(session);
		children.addChild(accountList);
	}

	@Override
	public final int getStage() {
		return 3;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.SHOW_HIDE_ACCOUNTS;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final SessionViewFactory path = factory.withPath("profile_management.show_hide_accounts");
		// The title is set after the view is built. It reads "title" from the path-scoped factory,
		// so it resolves under the show-hide accounts path.
		final AccountsPanelView view = new AccountsPanelView(this, path, this);
		title.setValue(path.session.getString("title"));
		return view;
	}

	/** The same as {@link #setResult}: the screen is done. */
	public final void finish() {
		setResult(Boolean.TRUE);
	}

	/** Shows or hides the account. */
	public final void setVisible(final Account account, final boolean visible) {
		// The request carries the account number and screenName, and visible is the state being
		// asked for, not the current one.
		final AccountUpdateRequest request = new AccountUpdateRequest(account.getAccountNumber(), screenName);
		request.setVisible(visible);
		// The callback receives the account and the requested state along with the pending
		// response. The row is not changed here.
		new AccountVisibilityCallback(this, children, getContext().primaryCookieStore.execute(request), account, visible);
	}

	/** All the accounts of the client, each group's in turn. */
	public final class AccountList extends AsyncListController<ArrayList<Account>, AccountGroupsResponse> {
		private static final long serialVersionUID = -1290950018719564372L;

		public AccountList(final SessionController session) {
			super(session);
		}

		@Override
		public final EventValue createDataSource() {
			return getContext().primaryCookieStore.execute(new ShowAllAccountsRequest(screenName));
		}

		@Override
		public final List extractItems(final WsResponse response) {
			final ArrayList<Account> accounts = new ArrayList<>();
			// Accounts are appended group by group in the response's order. For example, a group
			// with two accounts followed by a group with one gives three, the first group's two
			// first. An empty group adds nothing.
			for (final AccountGroup group : ((AccountGroupsResponse) response).getAccountGroups()) {
				accounts.addAll(group.getAccounts());
			}
			return accounts;
		}

		@Override
		public final ZenRecyclerView.ZenAdapter createAdapter(final ListPanel list, final PersistentValue items) {
			// The list panel's context is cast to the session factory, so rows get the same
			// factory type.
			return new AccountAdapter((SessionViewFactory) list.context, items);
		}
	}

	public final class AccountAdapter extends ZenRecyclerView.ZenListAdapter<Account, AccountRow, SessionViewFactory> {
		public AccountAdapter(final SessionViewFactory factory, final PersistentValue<ArrayList<Account>> items) {
			super(factory, items);
		}

		@Override
		public final ZenView createItemView(final ActivityContext host) {
			return new AccountRow((SessionViewFactory) host);
		}

		@Override
		public final void onBindViewHolder(final ZenRecyclerView.ZenViewHolder<AccountRow> holder, final int position) {
			// Rows are reused, so show must reset every field for the account at this position in
			// the current items.
			holder.view.show(dataSource.getValue().get(position));
		}
	}

	/** An account: its name and number, and whether it is shown. */
	public final class AccountRow extends HorizontalLayout {
		public final StyledTextBuilder name;
		public final ZenSwitch shown;
		public Account account;

		public AccountRow(final SessionViewFactory factory) {
			super(factory);
			final int padding = factory.session.getDimensionPixelSize("content.padding");
			setPadding(padding, padding);
			setBackgroundByName("list_item_background");
			name = new StyledTextBuilder(factory);
			final LinearWidget.LinearWidgetParams nameParams = addViewFrom(name);
			// Zero width with weight 1 makes the name take all spare width, which pushes the
			// switch to the row's end.
			nameParams.width = 0;
			nameParams.weight = 1;
			nameParams.setGravity(Gravity.CENTER_VERTICAL);
			shown = factory.createSwitch();
			// The switch ignores touches, so taps fall to the row's own click handler.
			shown.view.setClickable(false);
			addViewFrom(shown).setGravity(Gravity.CENTER_VERTICAL);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// account stays null until show is first called, so a tap on an unbound row
					// does nothing.
					if (account != null) {
						// Only an explicit false counts as hidden. A false account is asked to
						// become visible (true), while true or null asks for it to be hidden
						// (false).
						setVisible(account, Boolean.FALSE.equals(account.getVisible()));
					}
				}
			});
		}

		public final void show(final Account shownAccount) {
			account = shownAccount;
			// Name and number go on two lines of one text view.
			name.setText(shownAccount.getAccountName() + "\n" + shownAccount.getAccountNumber());
			// The switch is checked unless visible is explicitly false, the same rule the tap
			// uses, so null shows as on.
			shown.setChecked(!Boolean.FALSE.equals(shownAccount.getVisible()));
		}
	}
}

/*
 * Keeps the selected account in step with the pager. Each time the selected position changes, the
 * account at that position in the list is stored in the shared account state.
 */
package app.accounts2;

import app.observable.EventValue;
import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import ui.controllers.ChildControllers;

public final class AccountSelectListener extends ChildControllers.Subscription<Integer>
{
	public final AccountPagerController outer;
	public final PersistentValue accountState;
	public final AccountList accounts;

	public AccountSelectListener(AccountPagerController outer, ChildControllers childControllers, PersistentValue setter, PersistentValue accountState, AccountList accounts)
	{
		this.outer = outer;
		this.accountState = accountState;
		this.accounts = accounts;
		childControllers.super(setter);
	}

	@Override
	public final void onChanged(EventValue<Integer> result)
	{
		// Null events are ignored, so the previous selection stays in place; a non-null position
		// is used directly as an index into the list.
		if (result.getValue() != null)
		{
			int position = result.getValue();
			Account selected = accounts.get(position);
			accountState.setValue(selected);
		}
	}
}

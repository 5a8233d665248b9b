/*
 * Handles a successful rename response. It drops cached dashboard data, writes the new name from
 * the request onto the shared account object, and closes the rename screen with a TRUE result.
 */
package app.accounts2;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.service.BankingRequests;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class AccountRenameSuccessListener extends ChildControllers.LoadObserver
{
	public final AccountRenameController screen;

	public AccountRenameSuccessListener(AccountRenameController screen, ChildControllers childControllers, ResultHolder holder)
	{
		this.screen = screen;
		childControllers.super(holder);
	}

	@Override
	public final void onSuccess(Object value)
	{
		EmptyResponse result = (EmptyResponse) value;
		AccountRenameController screen = this.screen;
		// The cache is invalidated before finishing, so screens reloaded afterwards fetch the
		// renamed account instead of cached data.
		screen.getSession().primaryCookieStore.invalidate(BankingRequests.CacheGroup.DASHBOARD);
		String accountName = screen.accountInfo.getAccountName();
		screen.account.setAccountName(accountName);
		screen.finish(ControllerResult.of(Boolean.TRUE));
	}
}

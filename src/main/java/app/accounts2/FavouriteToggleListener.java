/*
 * Applies a successful favourite toggle response. It flips the screen's favourite flag, copies the
 * new value onto the account, and invalidates cached account data.
 */
package app.accounts2;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.observable.ObservableValue;
import app.service.BankingRequests;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;

public final class FavouriteToggleListener extends ChildControllers.LoadObserver
{
	public final AccountFavouriteController screen;

	public FavouriteToggleListener(AccountFavouriteController screen, ChildControllers childControllers, ResultHolder holder)
	{
		this.screen = screen;
		childControllers.super(holder);
	}

	@Override
	public final void onSuccess(Object value)
	{
		EmptyResponse result = (EmptyResponse) value;
		AccountFavouriteController screen = this.screen;
		ObservableValue<Boolean> favourite = screen.favourite;
		// Null counts as not favourite. So null becomes TRUE, TRUE becomes false, and false
		// becomes TRUE.
		favourite.setValue(!Boolean.TRUE.equals(favourite.getValue()));
		Boolean isFavourite = screen.favourite.getValue();
		screen.account.setFavourite(isFavourite);
		screen.getSession().primaryCookieStore.invalidate(BankingRequests.CacheGroup.ACCOUNTS);
	}
}

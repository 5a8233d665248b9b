/*
 * Runs when an account-visibility request succeeds. It writes the requested visibility onto the
 * local Account model, closes the accounts screen, and then invalidates the ACCOUNTS and DASHBOARD
 * cache groups in the session's primary cookie store.
 */
package app.profile;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.service.BankingRequests.CacheGroup;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;
import ui.controllers.ChildControllers.LoadObserver;

public final class AccountVisibilityCallback extends LoadObserver<EmptyResponse> {

  public final AccountsScreen screen;
  public final Account account;
  public final boolean visible;

  public AccountVisibilityCallback(
      AccountsScreen screen,
      ChildControllers parent,
      ResultHolder<EmptyResponse> resultHolder,
      Account account,
      boolean visible) {
    parent.super(resultHolder);
    this.screen = screen;
    this.account = account;
    this.visible = visible;
  }

  @Override
  public final void onSuccess(EmptyResponse result) {
    //update model
    account.setVisible(visible);
    screen.finish();
    SessionController context = screen.getContext();
    // Both groups are dropped because either can still hold results from before this change, which
    // would show the old visibility.
    context.primaryCookieStore.invalidate(CacheGroup.ACCOUNTS, CacheGroup.DASHBOARD);
  }
}

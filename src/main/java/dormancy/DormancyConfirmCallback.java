/*
 * Completes a successful dormancy reactivation for a DormancyConfirmScreen. It clears the
 * account's dormant flag, drops the account from the screen's account list and invalidates cached
 * account and dashboard data. It then opens a DormancySuccessScreen holding what remains of the
 * list.
 */
package dormancy;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.service.BankingRequests;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;

public final class DormancyConfirmCallback extends ChildControllers.LoadObserver {
  public final DormancyConfirmScreen screen;

  public DormancyConfirmCallback(DormancyConfirmScreen screen, ChildControllers controllers, ResultHolder holder) {
    controllers.super(holder);
    this.screen = screen;
  }

  @Override
  public final void onSuccess(Object result) {
    EmptyResponse response = (EmptyResponse)result;
    DormancyConfirmScreen controller = this.screen;
    controller.account.setDormant(Boolean.FALSE);

    AccountList accounts = controller.accounts;
    // A null list is skipped here and reaches the success screen as null, which then offers no
    // further activation button.
    if (accounts != null)
      accounts.remove(controller.account);
    // Runs before the dashboard reload below, so the old account and dashboard entries are already
    // dropped when it starts.
    controller.getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.ACCOUNTS, BankingRequests.CacheGroup.DASHBOARD);
    // The dashboard loads again, so that it no longer offers the account.
    controller.getContext().primaryCookieStore.getDashboard(controller.screenName);
    ServiceTask creator = new DormancySuccessScreen(controller.getContext(), accounts);
    creator.navigate(creator, 0);
  }
}

/*
 * One-shot listener for an account load result: on success it stores the returned data as the
 * screen's account, clears the selected account and date range, and reloads the groups from an
 * empty list.
 */
package app.accounts;

import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroupList;
import com.evnorix.nedbank.roa.ws.model.banking.account.DateRange;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class AccountLoadCallback extends ChildControllers.Subscription<ControllerResult<DateRange>> {
  public final AccountScreen screen;

  public AccountLoadCallback(AccountScreen screen, ChildControllers controllers, PersistentValue component) {
    controllers.super(component);
    this.screen = screen;
  }

  @Override
  public final void onChanged(EventValue<ControllerResult<DateRange>> event) {
    if (event != null && event.getValue() != null) {
      // Unbinding comes first, so a failed result also ends the subscription and nothing retries
      // here.
      unbind();
      if (event.getValue().isSuccess()) {
        this.screen.account.setValue(event.getValue().data);
        this.screen.selectedAccount = null;
        this.screen.range.clear();
        DatedGroupList list = new DatedGroupList();
        // The empty list replaces the previous account's groups before the reload starts.
        screen.groups.setValue(list);
        this.screen.reloadGroups();
      }

    }
  }
}

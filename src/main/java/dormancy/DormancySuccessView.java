/*
 * Success page for the dormancy flow that tracks its screen event on construction and adds an
 * activate button before OK when accounts remain.
 */
package dormancy;

import app.config.SessionViewFactory;
import app.analytics.AnalyticsTracker;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;

public final class DormancySuccessView extends SuccessController.SuccessPage {
  public final DormancySuccessScreen screen;
  
  public DormancySuccessView(DormancySuccessScreen screen, SessionViewFactory factory) {
    this.screen = screen;
    screen.super(factory);
    screen.getContext().getAnalytics().trackScreen(AnalyticsTracker.Screen.DORMANCY_SUCCESS, screen.trackingData);
  }
  
  @Override
  public final void addOkButton() {
    AccountList accountList = this.screen.accounts;
    // For example, once the callback has removed the last account the list is empty, and only OK
    // shows.
    if (accountList != null && accountList.size() > 0) {
      addButton("button_activate", new com.google.android.material.textfield.c_2(21, this));
    }
    // Called after the optional button, so OK follows it.
    super.addOkButton();
  }
  
  @Override
  public final String getMessageKey() {
    return "screen_description";
  }
  
  @Override
  public final String getTitleKey() {
    return "screen_title";
  }
}

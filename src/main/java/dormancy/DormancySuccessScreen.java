/*
 * Final step of the dormancy flow. It keeps the account list passed on by DormancyConfirmCallback
 * so that DormancySuccessView can decide whether to show an extra activation button, and it builds
 * that view under the dormancy_uplifment factory scope.
 */
package dormancy;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.analytics.AnalyticsTracker;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.zendroid.views.Selectable;

public final class DormancySuccessScreen extends SuccessController implements ProductSource {
  /**
   * May be null or empty; either case hides that button.
   */
  public final AccountList accounts;

  public DormancySuccessScreen(SessionController sessionController, AccountList accountList) {
    super(sessionController);
    this.accounts = accountList;
  }
  
  @Override
  public final AnalyticsTracker.Screen getEventType() {
    return AnalyticsTracker.Screen.DORMANCY_SUCCESS;
  }
  
  @Override
  public final Selectable<SessionViewFactory> createView(SessionViewFactory viewFactory) {
    return new DormancySuccessView(this, (SessionViewFactory)viewFactory.child("dormancy_uplifment"));
  }
  
  @Override
  public final void goBack() {
    super.goBack();
  }
}

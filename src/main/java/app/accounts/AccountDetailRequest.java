/*
 * Carries an account screen into a transaction filter controller built from the session and date
 * range, and names its filter with a fixed key.
 */
package app.accounts;

import app.accounts2.TransactFilterController;
import app.config.SessionController;
import com.evnorix.nedbank.roa.ws.model.banking.account.DateRange;

public final class AccountDetailRequest extends TransactFilterController {
  public final AccountScreen accountScreen;

  public AccountDetailRequest(AccountScreen accountScreen, SessionController controller, DateRange range) {
    super(controller, range);
    this.accountScreen = accountScreen;
  }

  @Override
  public final String getFilterKey() {
    return "account.detail";
  }
}

/*
 * Source-account form for the open-investment flow. It gives the account-form base the session
 * controller, the shared InvestmentRequest and the observable account list. It names itself
 * "accountFrom" and builds its option page from a session view factory.
 */
package app.products;

import app.config.SessionController;
import app.context.ActivityContext;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation;
import com.evnorix.zendroid.views.ViewProvider;
import payment.model.SourceAccounted;
import app.observable.PersistentValue;
import ws.requests.InvestmentRequest;

public final class AccountFromForm extends AccountFormController<SourceAccounted> {
  public final OpenInvestmentController controller;

  public AccountFromForm(
      OpenInvestmentController controller,
      SessionController sessionController,
      InvestmentRequest accountRequest,
      PersistentValue<AccountList> accountListObservable) {
    super(sessionController, accountRequest, accountListObservable);
    this.controller = controller;
  }

  @Override
  public final String getFormName() {
    return "accountFrom";
  }

  @Override
  public final ViewProvider createPage(ActivityContext context) {
    // This cast succeeds only when the activity context is a SessionViewFactory. Otherwise it
    // throws ClassCastException. Past the cast, this overload builds the same page as the factory
    // overload.
    SessionViewFactory factory = (SessionViewFactory)context;
    return new AccountFromOption(this, factory);
  }

  @Override
  public final AccountOperation[] getAccountOperations() {
    // The array has one element, so the form offers only accounts that are valid as an
    // internal-transfer source.
    return new AccountOperation[] {AccountOperation.INTERNAL_TRANSFER_SOURCE};
  }

  @Override
  public final ViewProvider<SessionViewFactory> createPage(SessionViewFactory factory) {
    return new AccountFromOption(this, factory);
  }
}

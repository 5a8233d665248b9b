/*
 * Screen controller for opening an investment. It owns one InvestmentRequest shared with three
 * child forms (source account, amount and date) and holders for the account list, the offered
 * types and the chosen type. Subscriptions on each form's validity and on the chosen type
 * recompute formValidity through isFormValid. Order matters: the account form must exist before
 * the amount form binds its currency and balance to the selected account. Two load observers fill
 * the account and type holders.
 */
package app.products;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.BooleanValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.binding.ObservableProperty;
import app.observable.MappedValue;
import com.evnorix.nedbank.roa.controllers.ItemCounter;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.AccountValidationRule;
import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.more.apply.InvestmentTypeList;
import com.evnorix.nedbank.roa.ws.model.more.apply.InvestmentTypeOption;
import com.evnorix.zendroid.views.Selectable;
import app.model.ApiDate;
import ui.controllers.ChildControllers;
import ws.requests.InvestmentRequest;
import ws.requests.InvestmentType;
import ws.requests.InvestmentTypesRequest;
import app.banking.account.AccountGroupsResponse;

public final class OpenInvestmentController extends SimpleController implements ProductSource, ItemCounter {
   public final DateForm dateForm;
   /**
    * Starts false. The four validity subscriptions created in the constructor rewrite it from
    * isFormValid.
    */
   public final BooleanValue formValidity;
   public final InvestmentRequest request;
   public final PersistentValue<AccountList> accountsData;
   public final PersistentValue<InvestmentTypeList> applyData;
   /**
    * The chosen type stays null until one is posted, and a null type keeps isFormValid false.
    */
   public final PersistentValue<InvestmentTypeOption> investmentTypeData;
   public final TransferFormController transferForm;
   public final AccountFromForm accountFromForm;

   /** The same as {@link #transferForm}: the amount to invest. */
   public final TransferFormController investmentForm;

   /** The same as {@link #request}: the application sent. */
   public final InvestmentRequest investmentRequest;

   public OpenInvestmentController(SessionController sessionController) {
      super(sessionController);
      InvestmentTypeList applyList = new InvestmentTypeList();
      this.applyData = new PersistentValue(applyList);
      AccountList accounts = new AccountList();
      this.accountsData = new PersistentValue(accounts);
      this.investmentTypeData = new PersistentValue();
      this.formValidity = new BooleanValue(false);
      // Each call in this chain dereferences the previous result, so the profile state and its
      // client info have to be present when the controller is built.
      String phoneNumber = this.getContext().profileStore.state.getValue().getClientInfo().getPhoneNumber();
      SessionController context = this.getContext();
      String email = context.getUserDetails().getEmail();
      this.request = new InvestmentRequest(phoneNumber, email, trackingName);
      ChildControllers childControllers = children;
      context = this.getContext();
      // The account form receives accountsData, the holder that the banking-summary load below
      // fills.
      this.accountFromForm = new AccountFromForm(this, context, request, accountsData);
      childControllers.addChild(this.accountFromForm);
      this.accountFromForm.init();
      childControllers = this.children;
      context = this.getContext();
      // The anonymous subclass only supplies the form name; it shares the same request.
      this.transferForm = new TransferFormController(context, this.request) {
         @Override
         public final String getFormName() {
            return "open_investment.form";
         }
      };
      childControllers.addChild(this.transferForm);
      this.transferForm.init();
      ObservableProperty selectedAccount = this.accountFromForm.selector.selectedValue;
      // The amount form's source follows the selected account, mapped to its currency symbol. With
      // no account selected it maps to null.
      this.transferForm.bindSource(new MappedValue(selectedAccount) {
         @Override
         public final Object map(Object source) {
            Account account = (Account)source;
            String sourceAccount;
            if(null != account) {
               sourceAccount = account.getCurrencySymbol();
            } else {
               sourceAccount = null;
            }
            return sourceAccount;
         }
      });
      // Type 0 makes BalanceValue read the selected account's available balance through this
      // controller, or zero when none is selected.
      this.transferForm.setBalance(new BalanceValue(0, this));
      childControllers = this.children;
      context = this.getContext();
      DateForm form = new DateForm(this, context, this.request);
      form.label.setValue("date_label");
      this.dateForm = form;
      childControllers.addChild(this.dateForm);
      this.dateForm.init();
      // The initial date is today and the maximum is one day later. Each date is normalized before
      // it is handed to the form.
      ApiDate today = ApiDate.today();
      today.normalize();
      this.dateForm.setDate(new ObservableValue(today));
      // A separate instance is needed because addDays changes the date it is called on. Reusing
      // today would move the initial date as well.
      ApiDate maxDate = ApiDate.today();
      maxDate.normalize();
      maxDate.addDays(1);
      this.dateForm.setMaxDate(new ObservableValue(maxDate));
      childControllers = this.children;
      // These four subscriptions are created and not stored. owner.super ties each one to
      // children, and each reruns isFormValid when its value changes.
      AccountValidationRule accountRule = this.accountFromForm.getValidationRule();
      new AccountValidityCallback(this, childControllers, accountRule);
      childControllers = this.children;
      BooleanValue observable = this.transferForm.validity;
      new SecondAccountValidityCallback(this, childControllers, observable);
      childControllers = this.children;
      observable = this.dateForm.validator.validity;
      new DateValidityCallback(this, childControllers, observable);
      childControllers = this.children;
      PersistentValue investmentType = this.investmentTypeData;
      new InvestmentTypeValidityCallback(this, childControllers, investmentType);
      this.investmentForm = this.transferForm;
      this.investmentRequest = this.request;
      // The accounts to pay from and the investment types the bank offers.
      children.new LoadObserver<AccountGroupsResponse>(getContext().primaryCookieStore.getBankingSummary(uuid)) {
         @Override
         public void onSuccess(final AccountGroupsResponse response) {
            // The account groups are flattened into one list of all accounts, which replaces
            // accountsData's value.
            accountsData.setValue(response.getAccountGroups().getAllAccounts());
         }
      };
      // Both loads go through the primary cookie store with this controller's uuid. Their results
      // arrive independently, so either holder may be filled first.
      children.new LoadObserver<InvestmentType>(getContext().primaryCookieStore.execute(new InvestmentTypesRequest(uuid))) {
         @Override
         public void onSuccess(final InvestmentType types) {
            applyData.setValue(types);
         }
      };
   }

   // The form is valid once the account, amount and date parts are valid and an investment type is chosen.
   public static boolean isFormValid(OpenInvestmentController controller) {
      // Comparing against Boolean.TRUE counts a null validity as invalid instead of throwing on
      // unboxing. The && chain stops at the first false.
      Boolean valid = Boolean.TRUE;
      return valid.equals(controller.accountFromForm.getValidationRule().getValue())
            && valid.equals(controller.transferForm.validity.getValue())
            && valid.equals(controller.dateForm.validator.validity.getValue())
            && valid.equals(controller.investmentTypeData.getValue() != null);
   }

   @Override
   public final Selectable createView(ActivityContext context) {
      SessionViewFactory factory;
      factory = (SessionViewFactory)context;
      // The factory is narrowed to the "open_investment.form" path, and this controller is passed
      // both as the view's controller and as its third argument.
      return new OpenInvestmentView(this, factory.withPath("open_investment.form"), this);
   }

   @Override
   public final int getCount() {
      return 30;
   }

   @Override
   public final AnalyticsTracker.Screen getEventType() {
      return AnalyticsTracker.Screen.OPEN_INVESTMENT;
   }

   public final int getStepCount() {
      return 2;
   }
}

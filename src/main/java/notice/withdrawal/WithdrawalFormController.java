package notice.withdrawal;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.banking.account.AccountGroupsResponse;
import app.binding.ObservableProperty;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ApiDate;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.resources2.LocalizationManager;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbank.roa.controllers.transfer.ListChoiceController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation;
import com.evnorix.zendroid.views.Selectable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import payment.model.WithdrawalTyped;
import validation.ValidationException;
import withdrawal.NoticeWithdrawalRequest;

/**
 * Give notice of a withdrawal from a notice account (the more menu's first action): a partial
 * amount (at least 1, at most the available balance) or the full balance, paid out to another of
 * the client's accounts once the account's notice period has run. Continue shows the notice to
 * confirm ({@link WithdrawalFlow}).
 */
public final class WithdrawalFormController extends SimpleController implements ProductSource {
    private static final long serialVersionUID = 7311786300416311571L;

    /** The notice account. */
    public final Account account;

    /** The same as {@link #account}: the money is drawn from it. */
    public final Account sourceAccount;

    public final NoticeWithdrawalRequest request;

    /** PARTIAL or FULL. */
    public final ObservableProperty<WithdrawalTyped.WithdrawalOption> withdrawalType = new ObservableProperty<>();

    /** The amount, written into the request. */
    public final WithdrawalFormView amountForm;

    /** The amount typed before FULL filled in the balance, given back on PARTIAL. */
    public BigDecimal savedAmount;

    /** The client's own accounts the money may be paid into. */
    public final PersistentValue<ArrayList<Account>> targetAccounts = new PersistentValue<>(new ArrayList<Account>());

    /** The own account chosen. */
    public final PersistentValue<Account> targetAccount = new PersistentValue<>();

    public final PersistentValue<String> typeText = new PersistentValue<>("");
    public final PersistentValue<String> targetText = new PersistentValue<>("");

    /** The day the money is paid out: today and the account's notice period. */
    public final ApiDate payoutDate;

    /** TRUE while the notice may be given. */
    public final BooleanValue submitEnabled = new BooleanValue(false);

    public WithdrawalFormController(SessionController session, Account account) {
        super(session);
        this.account = account;
        this.sourceAccount = account;
        request = new NoticeWithdrawalRequest(screenName);
        request.setSourceAccountNumber(account.getAccountNumber());
        request.setCurrencySymbol(account.getCurrencySymbol());
        // The payout date is today plus the notice period; a missing period counts as 0 days, so
        // the payout is today. A 7-day period given on a Monday pays out the next Monday.
        payoutDate = ApiDate.today();
        payoutDate.addDays(account.getNoticePeriodDays() == null ? 0 : account.getNoticePeriodDays());
        // The date is fixed when the form is built.
        request.setWithdrawalDate(payoutDate);
        amountForm = new WithdrawalFormView(this, session, request);
        // The balance is read through the lambda each time it is needed, not copied here.
        amountForm.setBalance(() -> account.getAvailableBalance());
        amountForm.init();
        children.addChild(amountForm);
        new PartialAmountObserver(this, children, withdrawalType, account);
        new AmountRefreshObserver(this, children, amountForm.validity);
        children.new Subscription<WithdrawalTyped.WithdrawalOption>(withdrawalType) {
            @Override
            public void onChanged(EventValue<WithdrawalTyped.WithdrawalOption> type) {
                request.setWithdrawalType(type.getValue());
            }
        };
        children.new Subscription<Account>(targetAccount) {
            @Override
            public void onChanged(EventValue<Account> target) {
                Account chosen = target.getValue();
                // Clearing the choice also clears the account number in the request.
                request.setAccountNumberTo(chosen == null ? null : chosen.getAccountNumber());
                targetText.setValue(AccountFormController.describe(chosen));
                // Re-checked on every target change, since a chosen target is one of the three
                // conditions.
                submitEnabled.setValue(isFormValid(WithdrawalFormController.this));
            }
        };
        children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
            @Override
            public void onSuccess(AccountGroupsResponse response) {
                ArrayList<Account> targets = new ArrayList<>();
                for (Account candidate : response.getAccountGroups().getAllAccounts()) {
                    // Only accounts that can take an internal transfer, never the notice account
                    // itself (compared by account number).
                    if (candidate.supportsOperation(AccountOperation.INTERNAL_TRANSFER_TARGET)
                            && !candidate.getAccountNumber().equals(account.getAccountNumber())) {
                        targets.add(candidate);
                    }
                }
                // The whole list is replaced, so a pick list opened after this sees the loaded
                // accounts.
                targetAccounts.setValue(targets);
                // Read once: the form does not follow later loads of the accounts.
                complete();
            }
        };
        // Set last, once every subscription to the type exists, so the request and the observers
        // get the first PARTIAL.
        withdrawalType.setValue(WithdrawalTyped.WithdrawalOption.PARTIAL);
    }

    /** A type is chosen, the amount is valid and an account to pay into is chosen. */
    public static boolean isFormValid(WithdrawalFormController form) {
        return form.withdrawalType.getValue() != null && form.amountForm.isValid() && form.targetAccount.getValue() != null;
    }

    /** Lets the client choose PARTIAL or FULL. */
    public final void chooseType(SessionViewFactory factory) {
        // Every WithdrawalOption is offered in declaration order. The choice is written straight
        // into withdrawalType.
        ArrayList<WithdrawalTyped.WithdrawalOption> options = new ArrayList<>(Arrays.asList(WithdrawalTyped.WithdrawalOption.values()));
        ListChoiceController.of(getContext(), "notice_withdrawal.choose_type", options, option -> option.toLocalizedString(factory), withdrawalType).show();
    }

    /** Lets the client choose the own account to pay into. */
    public final void chooseTarget() {
        // Empty until the banking summary has loaded.
        ArrayList<Account> accounts = targetAccounts.getValue();
        ListChoiceController.ofAccounts(getContext(), "notice_withdrawal.choose_account", accounts, targetAccount).show();
    }

    /** Writes the amount into the notice and shows it to confirm. */
    public final void submit() {
        try {
            // commit may throw. Then the error is shown, the request keeps its old amount and no
            // confirmation opens.
            amountForm.commit();
            request.setAmount(amountForm.getValue());
        } catch (ValidationException e) {
            getContext().getHandler().showError(e);
            return;
        }
        // No beneficiary label: the notice pays only into an own account.
        WithdrawalFlow flow = new WithdrawalFlow(getContext(), this, request, account, targetAccount.getValue(), null);
        flow.navigate(flow, 0);
    }

    @Override
    public final Selectable createView(SessionViewFactory factory) {
        SessionViewFactory path = factory.withPath("notice_withdrawal.form");
        // Filled from the current type when the view is built; empty while no type is chosen.
        typeText.setValue(withdrawalType.getValue() == null ? "" : withdrawalType.getValue().toLocalizedString(path));
        PaymentFormView page = new PaymentFormView(path, this);
        // The cast fails with ClassCastException if the factory's localization is not a
        // LocalizationManager.
        LocalizationManager localization = (LocalizationManager) path.localization;
        page.addRow("investment_account", AccountFormController.describe(account));
        page.addRow("available", localization.getFormatter().formatCurrencyAmount(account.getCurrencySymbol(), account.getAvailableBalance()).toString());
        page.addRow("payout_date", localization.getFormatter().formatDate(payoutDate));
        page.addValue("withdrawal_type", typeText);
        page.addButton("choose_type", v -> chooseType(path));
        TransferFormController.AmountView amount = amountForm.createView(path);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
        page.column.addViewFrom(amount).width = -1;
        // Ties the amount view to the chosen withdrawal type.
        new VisibilityObserver(page.binding, withdrawalType, this, amount);
        page.addValue("account_to", targetText);
        page.addButton("choose_account", v -> chooseTarget());
        // Continue is enabled only while submitEnabled is TRUE.
        page.addButton("button_continue", v -> submit()).bindEnabled(submitEnabled);
        return page;
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.WITHDRAWAL_NOTICE;
    }
}

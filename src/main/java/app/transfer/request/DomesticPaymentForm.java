/*
 * Builds a form for a new money request. The constructor loads the client's accounts once,
 * preselects the first, and keeps the account's description text in step with the chosen account.
 * Continue runs proceed, which checks the account, phone number and amount, cleans the number and
 * checks its country, then fills a NewMoneyRequest and hands it to the confirmation flow. The
 * flow's listener reports back through setResult, where TRUE takes the form off the stack.
 */
package app.transfer.request;

import android.text.InputType;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.banking.account.AccountGroupsResponse;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.controllers.transfer.ListChoiceController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.controllers.transfer.TransferConfirmationController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.model.CountryPrefix;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.zendroid.views.Selectable;

import java.math.BigDecimal;

/**
 * A new money request: the client's account the money is to be paid into, the mobile number
 * asked to pay (a number of the client's own country only) and the name it belongs to, the amount
 * and a description. Continue shows the confirmation ({@link SendMoneyRequestFlow}); when the
 * request has been sent this form ends too ({@link TransferConfirmationListener}).
 */
public final class DomesticPaymentForm extends SimpleController implements ProductSource {
    private static final long serialVersionUID = 1L;

    /**
     * Null until the banking summary arrives, so the choose_to button does nothing before then.
     */
    public final PersistentValue<AccountList> accountList = new PersistentValue<>();
    /**
     * The chosen account. Every change, including the first one made on load, is mirrored into
     * accountText by the subscription below.
     */
    public final PersistentValue<Account> accountField = new PersistentValue<>();
    public final PersistentValue<TextValue> phoneField = new PersistentValue<>();
    public final PersistentValue<TextValue> nameField = new PersistentValue<>();
    public final PersistentValue<TextValue> amountField = new PersistentValue<>();
    public final PersistentValue<TextValue> descriptionField = new PersistentValue<>();
    /**
     * Starts empty so the "to" row has text to show before the accounts load.
     */
    public final ObservableValue<String> accountText = new ObservableValue<>("");

    public DomesticPaymentForm(final SessionController session) {
        super(session);
        // The observer is bound to the summary result and unbinds itself on its first success, so
        // later loads of that summary do not reset the chosen account.
        children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
            @Override
            public void onSuccess(final AccountGroupsResponse response) {
                // Loaded once: a payment made meanwhile drops the cached accounts.
                unbind();
                final AccountList accounts = response.getAccountGroups().getAllAccounts();
                accountList.setValue(accounts);
                // With no accounts nothing is chosen, and proceed then stops with
                // account_required.
                accountField.setValue(accounts.isEmpty() ? null : accounts.get(0));
            }
        };
        children.new Subscription<Account>(accountField) {
            @Override
            public void onChanged(final EventValue<Account> to) {
                accountText.setValue(AccountFormController.describe(to.getValue()));
            }
        };
    }

    @Override
    public final Selectable createView(final SessionViewFactory factory) {
        final PaymentFormView page = new PaymentFormView(factory.withPath("requests.send"), this);
        page.addValue("to", accountText);
        page.addButton("choose_to", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final AccountList accounts = accountList.getValue();
                // While the accounts are still loading, the tap is ignored rather than opening an
                // empty list.
                if (accounts != null) {
                    ListChoiceController.ofAccounts(getContext(), "requests.choose_to", accounts, accountField).show();
                }
            }
        });
        page.addField("phone_number", phoneField, InputType.TYPE_CLASS_PHONE);
        page.addField("name", nameField, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        page.addField("amount", amountField, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        page.addField("my.description", descriptionField, InputType.TYPE_CLASS_TEXT);
        page.addButton("continue", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                proceed();
            }
        });
        return page;
    }

    /** Done (TRUE: the request was sent): the form leaves the stack; the screens over it stay. */
    @Override
    public void setResult(final java.io.Serializable result) {
        // The result is passed on first; only a TRUE result then removes this form.
        super.setResult(result);
        if (Boolean.TRUE.equals(result)) {
            TransferConfirmationController.leave(this);
        }
    }

    /** The country of a number written with its international prefix, else null (a local number). */
    public static CountryPrefix prefixOf(final String number) {
        // The first matching prefix wins, taken in enum order and then in each prefix's own list
        // order.
        for (final CountryPrefix prefix : CountryPrefix.values()) {
            for (final String written : prefix.getSupportedPrefixes()) {
                // Empty written prefixes are skipped because startsWith("") is true for every
                // number and would make the first such country match everything.
                if (!written.isEmpty() && number.startsWith(written)) {
                    return prefix;
                }
            }
        }
        // A number with no listed prefix is still international if it starts with "+" or "00", and
        // gives OTHER. Any other number, such as one starting with a single 0, gives null and
        // counts as local.
        return number.startsWith("+") || number.startsWith("00") ? CountryPrefix.OTHER : null;
    }

    /** Checks the form, then shows the confirmation. */
    public final void proceed() {
        final Account account = accountField.getValue();
        final String phone = TransferInput.text(phoneField.getValue());
        final BigDecimal amount = TransferInput.amount(amountField.getValue());
        // Only the first problem is reported, in this order: account, phone, then amount. The name
        // and the description are not checked.
        final String problem = account == null ? "requests.send.account_required"
                : phone == null ? "requests.send.phone_number_required"
                : amount == null ? "requests.send.amount_invalid"
                : null;
        if (problem != null) {
            TransferInput.alert(getContext(), problem);
            return;
        }
        // Spaces are removed before the prefix check and before sending, so a number typed as "00
        // 12 34" is checked and sent as "001234".
        final String number = phone.replace(" ", "");
        final CountryPrefix country = prefixOf(number);
        // A local number (null) always passes. An international one passes only if its prefix is
        // the one looked up from the profile's country code.
        if (country != null && country != CountryPrefix.getPrefixByCode(getContext().profileStore.state.getValue().getCountry().getCode())) {
            TransferInput.alert(getContext(), "requests.send.error.country_not_supported");
            return;
        }
        final NewMoneyRequest request = new NewMoneyRequest(uuid);
        request.setTargetAccountNumber(account.getAccountNumber());
        request.setPhoneNumber(number);
        request.setAmount(amount);
        // The currency is not entered by the user; it comes from the account the money is to be
        // paid into.
        request.setCurrencySymbol(account.getCurrencySymbol());
        request.setDescription(TransferInput.text(descriptionField.getValue()));
        // The recipient name is read at this point and shown by the flow together with the cleaned
        // number.
        new SendMoneyRequestFlow(getContext(), new SendMoneyRequestFlow.Recipient(TransferInput.text(nameField.getValue()), number), account, request)
                .startForResult(new TransferConfirmationListener(this));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.NEW_MONEY_REQUEST;
    }
}

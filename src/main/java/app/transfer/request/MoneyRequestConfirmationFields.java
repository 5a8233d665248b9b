/*
 * Builds the confirmation rows for a money request from the owning SendMoneyRequestFlow's
 * recipient and request, and records a confirmation screen view when the page is constructed.
 */
package app.transfer.request;

import android.text.SpannableString;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.resources2.LocalizationManager;
import com.evnorix.nedbank.roa.controllers.transfer.TransferConfirmationController;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.PaymentRequest;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class MoneyRequestConfirmationFields extends TransferConfirmationController.ConfirmationPage
{
    public final SendMoneyRequestFlow sendMoneyRequestFlow;

    public MoneyRequestConfirmationFields(final SendMoneyRequestFlow sendMoneyRequestFlow, SessionViewFactory vf)
    {
        // The screen view is tracked once per page instance, not on each createFields call.
        sendMoneyRequestFlow.super(vf);
        this.sendMoneyRequestFlow = sendMoneyRequestFlow;
        sendMoneyRequestFlow.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.NEW_MONEY_REQUEST_CONFIRM, sendMoneyRequestFlow.trackingName);
    }

    /**
     * Returns a fresh list with four rows in this order: recipient, phone number, amount,
     * description; a null recipient or request throws NullPointerException.
     */
    @Override public ArrayList<Notice> createFields(SessionViewFactory vf)
    {
        MoneyFormatter mf = ((LocalizationManager) vf.resources).getFormatter();
        ArrayList<Notice> l = new ArrayList<>();

        String recipient = sendMoneyRequestFlow.recipient.getDisplayName();
        l.add(new Notice("to", recipient));

        PaymentRequest details = sendMoneyRequestFlow.request;
        String phone = details.getPhoneNumber();
        l.add(new Notice("phone_number", phone));

        BigDecimal amount = details.getAmount();
        // Only the amount is formatted, with the request's currency symbol, giving a
        // SpannableString instead of plain text.
        SpannableString formattedAmount = mf.formatCurrencyAmount(details.getCurrencySymbol(), amount);
        l.add(new Notice("amount", formattedAmount));

        String description = details.getDescription();
        l.add(new Notice("my.description", description));
        return l;
    }
}

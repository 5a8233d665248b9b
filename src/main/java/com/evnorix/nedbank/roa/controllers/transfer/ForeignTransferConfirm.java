/*
 * Builds the confirmation screen for an international payment from the owning controller's
 * request, source account and currency code. With a verification id, it adds the confirm form's
 * verification view and replaces the default confirm button with one that submits. Without one, it
 * adds no verification view and keeps the base button. The summary lists account, destination,
 * amount, fees, references and payment reason, then recipient details when a recipient is present.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import java.util.ArrayList;
import java.util.Collections;

import app.analytics.MoneyFormatter;
import app.resources2.LocalizationManager;
import app.model.Notice;
import payment.request.InternationalPaymentRequest;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.ws.model.RecipientType;
import com.evnorix.nedbank.roa.ws.model.transfer.Recipient;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

public final class ForeignTransferConfirm extends PaymentConfirmController<InternationalPaymentRequest>.ConfirmLayout {
    public final InternationalConfirmController owner;

    public ForeignTransferConfirm(InternationalConfirmController owner, SessionViewFactory factory) {
        owner.super(factory);

        this.owner = owner;

        owner.getContext().getAnalyticsTracker().trackScreen(owner.getEventType(), owner.trackingLabel);
    }

    /**
     * Unlike the beneficiary confirm, no details block is bound first, so without a verification
     * id this adds nothing.
     */
    @Override
    public final void bindVerificationStyle(SessionViewFactory factory, VerticalLayoutBuilder layout) {
        if (owner.request.getVerificationId() != null) {{
            final LinearWidget.LinearWidgetParams row = layout.addViewFrom(owner.confirmForm.createPaymentView(factory));

            row.topMargin = margin;
            row.width = -1;
        }}
    }

    @Override
    public final void bindConfirmButton(SessionViewFactory factory, VerticalLayoutBuilder layout) {
        // The replacement button takes its text from the confirm form's handles label and runs
        // submit on click, with margins on all sides and full width.
        if (owner.request.getVerificationId() != null) {{
            final LocalizedTextView bnSubmit = androidx.activity.e_2.f(factory, factory);
            bnSubmit.setLocalizedFormat("button_confirm");
            bnSubmit.setText(owner.confirmForm.handles.label);
            bnSubmit.setOnClick(this::submit);

            final LinearWidget.LinearWidgetParams params = layout.addViewFrom(bnSubmit);
            params.setMargins(margin, margin, margin, margin);
            params.width = -1;
        }}
        else
            super.bindConfirmButton(factory, layout);
    }

    /**
     * The selected country, fee type and international BOP category are dereferenced directly, so
     * they must all be set before this runs.
     */
    @Override
    public final ArrayList buildSummaryItems(SessionViewFactory factory) {
        final ArrayList<Notice> rows = new ArrayList<>();

        final InternationalPaymentRequest request = owner.request;

        rows.add(new Notice("from_account", owner.fromAccount.getAccountName()));
        rows.add(new Notice("country", request.getSelectedCountry().getCountryName()));
        rows.add(new Notice("currency", request.getCurrencySymbol()));
        rows.add(new Notice("swift", request.getSwiftCode()));
        rows.add(new Notice("account_number", request.getAccountNumber()));

        final MoneyFormatter formatter = ((LocalizationManager) factory.localizationManager).getFormatter();
        rows.add(new Notice("amount", formatter.formatCurrencyAmount(owner.currencyCode, request.getAmount())));
        rows.add(new Notice("fees", request.getFeeType().getTitle(factory)));

        // Only the two references and the payment reason are flagged dismissible among the
        // unconditional rows.
        final Notice yourReference = new Notice("your_reference", request.getDescriptionMe());
        yourReference.dismissible = true;
        rows.add(yourReference);
        final Notice theirReference = new Notice("their_reference", request.getDescriptionBeneficiary());
        theirReference.dismissible = true;
        rows.add(theirReference);
        final Notice paymentReason = new Notice("payment_reason", request.getInternationalBopCategory().getTitle());
        paymentReason.dismissible = true;
        rows.add(paymentReason);

        final Recipient recipient = request.getRecipient();

        // Recipient rows are added only when a recipient exists. An individual adds gender, first
        // name and last name; any other type adds the business name. Both cases then add address
        // country, city and physical address, so a business recipient gives four rows.
        if (recipient != null) {
            if (RecipientType.INDIVIDUAL.equals(recipient.getRecipientType()))
                Collections.addAll(rows, new Notice("gender", recipient.getGender().toLocalizedString(factory)),
                        new Notice("first_name", recipient.getFirstName()),
                        new Notice("last_name", recipient.getLastName()));
            else
                rows.add(new Notice("business_name", recipient.getBusinessName()));

            Collections.addAll(rows, new Notice("address_country", recipient.getCountry()),
                    new Notice("city", recipient.getCity()),
                    new Notice("physical_address", recipient.getAddress()));
        }

        return rows;
    }
}

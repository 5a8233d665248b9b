/*
 * Builds the confirmation page of a tax payment from the TaxPaymentController it belongs to. The
 * header shows a centred message, then the localized beneficiary reference label with the
 * request's reference number in bold on the next line. getDetails turns the request into a list of
 * labelled notices and resolves codes through the controller's TaxReferenceData. Some rows appear
 * only when the reference data marks their attribute visible, and others only when the matched tax
 * type allows them. The amount row always ends the list, and analytics records the screen when the
 * page is constructed.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxAttribute;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxOffice;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxType;
import com.evnorix.nedbanklib.util.NedbankFormatter;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.TextBuilder;
import app.resources.PrefixedResources;
import app.model.Notice;
import app.config.SessionViewFactory;
import text.TextFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Page shown when the user must confirm the tax payment.
 */
public final class TaxPaymentConfirmController extends PaymentStepController.ConfirmPage {
    public final TaxPaymentController owner;
    public TaxPaymentConfirmController(TaxPaymentController controller, SessionViewFactory viewFactory) {
        // The qualified superclass call makes the given controller the enclosing instance of the
        // inherited confirm page.
        controller.super(viewFactory);
        owner = controller;
        controller.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.PAYMENT_TAX_CONFIRM, controller.screenName);
    }

    @Override
    public final void onBuildFields(SessionViewFactory viewFactory, VerticalLayoutBuilder layout) {
        buildFields(viewFactory, layout);
    }

    @Override
    public final void buildHeader(SessionViewFactory viewFactory, VerticalLayoutBuilder layout) {
        SessionViewFactory labelViewFactory = viewFactory.getChild("label");

        /* confirmation description */
        LocalizedTextView desctext = new LocalizedTextView(labelViewFactory);
        desctext.setFormattedText("message", new String[0]);
        // There is no bottom padding, so the reference label follows directly below.
        desctext.setPadding(padding, padding, padding, 0);
        desctext.applyGravity(Gravity.CENTER);
        layout.addViewFrom(desctext).width = ViewGroup.LayoutParams.MATCH_PARENT;

        //Add the beneficiary reference below the description
        PrefixedResources localization = viewFactory.localization;
        String bnfRefLabel = localization.getString("beneficiary_ref");
        String eol = NedbankFormatter.BLACK_CIRCLE;
        String bnfRefLabelTextFormatted = bnfRefLabel+"\n";

        String labelText = TextFormatter.format(bnfRefLabelTextFormatted)
                .append(owner.request.getBnfReferenceNumber()).toString();
        SpannableString descriptionTextFormatted = new SpannableString(labelText);
        // The bold span starts at the length of the label plus the newline and runs to the end of
        // the built text, covering whatever follows the label; e.g. a label of "Ref" gives a start
        // of 4.
        int startIndex = bnfRefLabelTextFormatted.length();
        int endIndex = descriptionTextFormatted.length();
        descriptionTextFormatted .setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);

        SessionViewFactory secondLabelViewFactory = viewFactory.getChild("label");
        TextBuilder secondLabelText = new TextBuilder(secondLabelViewFactory);
        secondLabelText.setSpannedText(descriptionTextFormatted);
        secondLabelText.setPadding(padding, padding, padding, padding);
        secondLabelText.applyGravity(Gravity.CENTER);
        layout.addViewFrom(secondLabelText).width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final ArrayList<Notice> getDetails(SessionViewFactory viewFactory) {
        ArrayList<Notice> details = new ArrayList<>();
        // The from row always comes first, and it needs the controller's fromAccount to be
        // non-null.
        details.add(new Notice("from", owner.fromAccount.getAccountName()));
        String taxCode = owner.request.getTaxCode();
        TaxType taxType = owner.reference.getTaxType(taxCode);
        // An unknown tax code falls back to the raw code, e.g. a code "X1" with no matching
        // TaxType shows "X1".
        String paymentCodeDescription = taxType == null ? owner.request.getTaxCode() : taxType.getTaxDescription();
        TaxAttribute paymentCodeAttribute = owner.reference.getTaxAttribute("paymentCode");
        // The reference data attribute alone decides visibility, and a missing attribute hides the
        // row.
        if (paymentCodeAttribute != null && paymentCodeAttribute.isVisible()) {
            Notice taxType1 = new Notice("payment_type", paymentCodeDescription);
            // These attribute-driven rows are marked not dismissible.
            taxType1.dismissible = false;
            details.add(taxType1);
        }
        // With a known tax type the account shows as code, space, dash, space, detail, e.g. "123 -
        // Main"; without one, the request's own value is used.
        String irdBankAccount = taxType == null ? owner.request.getIrdBankAccount() : taxType.getAccountCode() + " - " + taxType.getAccountDetail();
        TaxAttribute irdBankAccountAttribute = owner.reference.getTaxAttribute("irdBankAccount");
        if (irdBankAccountAttribute != null && irdBankAccountAttribute.isVisible()) {
            Notice irdBankAccount1 = new Notice("ird_bank_account", irdBankAccount);
            irdBankAccount1.dismissible = false;
            details.add(irdBankAccount1);
        }
        TaxOffice irdOffice = owner.reference.getTaxOffice(owner.request.getIrdRegistrationOffice());
        // If no office matches the request's registration office code, the code itself is shown.
        String irdRegistrationOffice = irdOffice == null ? owner.request.getIrdRegistrationOffice() : irdOffice.getOfficeDescription();
        TaxAttribute irdRegistrationOfficeAttribute = owner.reference.getTaxAttribute("irdRegistrationOffice");
        if (irdRegistrationOfficeAttribute != null && irdRegistrationOfficeAttribute.isVisible()) {
            Notice irdRegistrationOffice1 = new Notice("ird_registration_office", irdRegistrationOffice);
            irdRegistrationOffice1.dismissible = false;
            details.add(irdRegistrationOffice1);
        }
        // The rows from here down to the LRA row depend on flags of the matched tax type, so an
        // unknown tax code shows none of them.
        if (null != taxType && taxType.isTinAvailable()) {
            String tin = owner.request.getTin();
            Notice tin1 = new Notice("tin", tin);
            details.add(tin1);
        }
        if (null != taxType && taxType.isTaxpayerReferenceAvailable()) {
            String taxpayerReference = owner.request.getTaxpayerReference();
            Notice taxpayerReference1 = new Notice("taxpayer_ref", taxpayerReference);
            details.add(taxpayerReference1);
        }
        if (null != taxType && taxType.isTaxPeriodMonthAvailable()) {
            // Month and year are joined as month/year by plain string concatenation, with no
            // padding of the month.
            String taxPeriod = owner.request.getTaxPeriodMonth()+"/"+owner.request.getTaxPeriodYear();
            Notice taxPeriod1 = new Notice("tax_period", taxPeriod);
            details.add(taxPeriod1);
        }
        // Adds the year alone under tax_period, then the payment period description.
        // getTaxPaymentPeriod must not return null when this flag is set.
        if (null != taxType && taxType.isTaxPaymentPeriodAvailable()) {
            String taxYear = String.valueOf(owner.request.getTaxPeriodYear());
            Notice taxYear1 = new Notice("tax_period", taxYear);
            details.add(taxYear1);
            String taxPaymentPeriod = owner.request.getTaxPaymentPeriod().getDescription();
            Notice taxPaymentPeriod1 = new Notice("payment_period", taxPaymentPeriod);
            details.add(taxPaymentPeriod1);
        }
        if (null != taxType && taxType.isLraAvailable()) {
            String lra = owner.request.getLra();
            Notice lra1 = new Notice("lra", lra);
            details.add(lra1);
        }
        // A null immediate-payment choice omits the row. True shows the yes text and false the no
        // text, both read from the parent view's localization.
        if (null != owner.request.getImmediatePayment()) {
            String immediatePayment = Boolean.TRUE.equals(owner.request.getImmediatePayment()) ? viewFactory.getParentView(null).localization.getString("general.immediate_payment.yes")
                                                                     : viewFactory.getParentView(null).localization.getString("general.immediate_payment.no");
            Notice immediatePayment1 = new Notice("immediate_payment", immediatePayment);
            details.add(immediatePayment1);
        }
        String taxDescription = owner.request.getTaxDescription();
        TaxAttribute taxRemarksAttribute = owner.reference.getTaxAttribute("remarks");
        if (taxRemarksAttribute != null && taxRemarksAttribute.isVisible()) {
            Notice taxRemarks = new Notice("remarks", taxDescription);
            // Unlike the attribute-driven rows above, remarks is set dismissible.
            taxRemarks.dismissible = true;
            details.add(taxRemarks);
        }
        MoneyFormatter moneyFormatter = viewFactory.localization.getMoneyFormatter();
        BigDecimal amount = owner.request.getAmount();
        // The factory's money formatter formats the amount with the controller's currency symbol,
        // and this row is always added last.
        SpannableString value = moneyFormatter.formatCurrencyAmount(owner.currencySymbol, amount);
        Notice notice = new Notice("amount", value);
        details.add(notice);
        return details;
    }
}

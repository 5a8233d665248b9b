/*
 * Builds the confirmation screen for a once-off payment, using the owning payment controller's
 * request, source account, beneficiary details, bank/branch pair and payment validator. The
 * overridden bind hooks add a from-account row. When the request carries a verification id, they
 * also add a verification view and a replacement confirm button. buildSummaryItems turns the same
 * owner state into ordered key/value rows and leaves out any optional section whose data is
 * absent. The screen is tracked for analytics once, when the layout is constructed.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.analytics.MoneyFormatter;
import app.context.ActivityContext;
import app.util.Encodings;
import app.resources2.LocalizationManager;
import app.model.Notice;
import payment.request.OnceOffPaymentRequest;
import app.config.SessionViewFactory;
import tuples.BankBranchPair;
import values.TimeLimitedValue;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory2;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import com.evnorix.nedbanklib.views.LabelElement;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Extends an inner ConfirmLayout of the owner's PaymentConfirmController, so it is tied to that
 * controller instance and reads its request and confirm form directly.
 */
public final class BeneficiaryTransferConfirm extends PaymentConfirmController<OnceOffPaymentRequest>.ConfirmLayout {
    public final BeneficiaryPaymentController owner;

    public BeneficiaryTransferConfirm(BeneficiaryPaymentController owner, SessionViewFactory factory) {
        // owner.super is needed because the superclass is an inner class and must be bound to an
        // enclosing controller instance.
        owner.super(factory);

        this.owner = owner;

        // Uses the owner's event type and tracking label, so each new layout records one screen
        // view.
        owner.getContext().getAnalyticsTracker().trackScreen(owner.getEventType(), owner.trackingLabel);
    }

    /**
     * The details always go first. The verification view is added only when the request has a
     * verification id, so without one this method adds just the details.
     */
    @Override
    public final void bindVerificationStyle(SessionViewFactory factory, VerticalLayoutBuilder layout) {
        bindDetails(factory, layout);

        if (owner.request.getVerificationId() != null) {{
            // The verification view comes from the owner's confirm form. It gets the shared top
            // margin, and -1 makes it match the parent's width.
            final LinearWidget.LinearWidgetParams row = (LinearWidget.LinearWidgetParams) layout.addViewFrom(owner.confirmForm.createPaymentView(factory));

            row.topMargin = margin;
            row.width = -1;
        }}
    }

    /**
     * After whatever the base row adds, adds a row with a "from" label on the left and, on the
     * right, the account name in bold above its masked number, both end-aligned.
     */
    @Override
    public final void bindFromToRow(SessionViewFactory factory, VerticalLayoutBuilder layout) {{
        super.bindFromToRow(factory, layout);

        final HorizontalLayout fromRow = new HorizontalLayout(factory);
        final LayoutBuilder<ActivityContext, LinearLayoutCompat, LinearWidget.LinearWidgetParams, VerticalLayoutBuilder> fromCols = new VerticalLayoutBuilder(factory);

        final MoneyFormatter formatter = ((LocalizationManager) factory.localizationManager).getFormatter();
        final Account fromAccount = owner.fromAccount;
        // The row shows the formatter's masked form of the account number rather than the raw one.
        final String maskedNumber = formatter.maskDigits(fromAccount.getAccountNumber());

        {
            final LabelElement account = new LabelElement(factory);

            account.setText(fromAccount.getAccountName());
            account.applyTypeface("bold");
            fromCols.addViewFrom(account).setGravity(Gravity.END);
        }

        {
            final LabelElement accountNumber = new LabelElement(factory);

            accountNumber.setText(maskedNumber);
            fromCols.addViewFrom(accountNumber).setGravity(Gravity.END);
        }

        // The "from" label is built with the factory found under "details.label", while the value
        // column uses the factory passed in.
        final SessionViewFactory childFactory = (SessionViewFactory) factory.findView("details.label");

        final LabelElement lblFrom = new LabelElement(childFactory);
        lblFrom.setFormattedText("from", new String[0]);
        final LinearLayout.LayoutParams layoutFrom = (LinearLayout.LayoutParams) fromRow.addViewFrom(lblFrom);
        // Width 0 with weights 0.30 and 0.70 gives the label 30% and the values 70% of the row's
        // width, whatever their content widths.
        layoutFrom.width = 0;
        layoutFrom.weight = 0.30f;

        final LinearLayout.LayoutParams layoutCols = (LinearLayout.LayoutParams) fromRow.addViewFrom(fromCols);
        layoutCols.width = 0;
        layoutCols.weight = 0.70f;

        final LinearLayout.LayoutParams row = (LinearLayout.LayoutParams) layout.addViewFrom(fromRow);
        row.width = -1;
    }}

    @Override
    public final void bindConfirmButton(SessionViewFactory factory, VerticalLayoutBuilder layout) {
        // With a verification id, the base button is replaced by one that takes its text from the
        // confirm form's handles label and runs submit on click. Otherwise the base button is used
        // unchanged.
        if (owner.request.getVerificationId() != null) {{
            final LocalizedTextView bnSubmit = androidx.activity.e_2.f(factory, factory);
            bnSubmit.setLocalizedFormat("button_confirm");
            bnSubmit.setText(owner.confirmForm.handles.label);
            bnSubmit.setOnClick(this::submit);

            final LinearWidget.LinearWidgetParams params = (LinearWidget.LinearWidgetParams) layout.addViewFrom(bnSubmit);
            params.setMargins(margin, margin, margin, margin);
            params.width = -1;
        }}
        else
            super.bindConfirmButton(factory, layout);
    }

    /**
     * Rows appear in the order they are added, and absent optional sections are skipped. Example:
     * a request not flagged as beneficiary, with no beneficiary, no bank pair, no validator, no
     * immediate flag and no notification, gives amount, label_account_number (null),
     * recipient_name, both descriptions, date and notification: seven rows.
     */
    @Override
    public final ArrayList buildSummaryItems(SessionViewFactory factory) {
        final ArrayList<Notice> rows = new ArrayList<>();

        final BeneficiaryDetails beneficiary = owner.beneficiary;
        final BankBranchPair paymentService = owner.paymentService;
        final TimeLimitedValue bop = owner.paymentValidator;
        final OnceOffPaymentRequest request = owner.request;

        // The beneficiary row is added only when the owner holds beneficiary details.
        if (beneficiary != null) rows.add(new Notice("beneficiary", beneficiary.getName()));

        final MoneyFormatter formatter = ((LocalizationManager) factory.localizationManager).getFormatter();
        rows.add(new Notice("amount", formatter.formatCurrencyAmount(owner.currencyCode, request.getAmount())));

        // Bank and branch rows need a bank/branch pair. The pair's members are cast to Bank and
        // Branch here, so they must hold those types.
        if (paymentService != null) {
            final Charset charset = Encodings.DEFAULT_CHARSET;

            // Names fall back to codes when empty
            rows.add(new Notice("label_bank_name", TextUtils.isEmpty(((Bank) paymentService.bank).getName())
                    ? ((Bank) paymentService.bank).getCode()
                    : ((Bank) paymentService.bank).getName()));
            rows.add(new Notice("label_bank_branch", TextUtils.isEmpty(((Branch) paymentService.branch).getName())
                    ? ((Branch) paymentService.branch).getCode()
                    : ((Branch) paymentService.branch).getName()));
        }

        // For a request not flagged as beneficiary, the account number comes from the bank/branch
        // pair (null when there is no pair) and is followed by the recipient name.
        if (!request.isBeneficiary()) {
            rows.add(new Notice("label_account_number", paymentService == null ? null : (String) paymentService.accountNumber));
            rows.add(new Notice("recipient_name", request.getRecipientName()));
        }

        // Both descriptions are added unconditionally, even when empty, and are flagged
        // dismissible.
        final Notice myDescription = new Notice("my.description", request.getDescriptionMe());
        myDescription.dismissible = true;
        rows.add(myDescription);
        final Notice beneficiaryDescription = new Notice("beneficiary.description", request.getDescriptionBeneficiary());
        beneficiaryDescription.dismissible = true;
        rows.add(beneficiaryDescription);

        // Added only when the flag is set either way: TRUE shows the localized yes string and
        // FALSE the no string. Both are looked up through the factory returned by resolve(null).
        if (request.getImmediatePayment() != null) {
            final String value = Boolean.TRUE.equals(request.getImmediatePayment()) ?
                    ((LocalizationManager) ((SessionViewFactory) factory.resolve(null)).localizationManager).getString("general.immediate_payment.yes") :
                    ((LocalizationManager) ((SessionViewFactory) factory.resolve(null)).localizationManager).getString("general.immediate_payment.no");

            rows.add(new Notice("immediate_payment", value));
        }

        {
            final String formattedDate = ((LocalizationManager) factory.localizationManager).getFormatter().formatDate(request.getDate());

            rows.add(new Notice("date", formattedDate));
        }

        // Repeat rows are shown only for beneficiary requests with repeat visible. A set repeat
        // adds its localized name and the end date, and an unset one adds a single repeat_none
        // row.
        if (request.isBeneficiary() && request.isRepeatVisible()) {
            if (request.getRepeat() != null) {
                rows.add(new Notice("repeat", request.getRepeat().toLocalizedString(factory)));
                rows.add(new Notice("end_date", ((LocalizationManager) factory.localizationManager).getFormatter().formatDate(request.getRepeatEndDate())));
            }
            else rows.add(new Notice("repeat", ((LocalizationManager) factory.localizationManager).getString("repeat_none")));
        }

        // With a validator, its grouping, category and subcategory are shown by localized name,
        // followed by gender and the personal, postal and traveller fields. All of these but
        // gender are flagged dismissible.
        if (bop != null) {
            rows.add(new Notice("bop_grouping.label", ((BopCategory2) bop.grouping).toLocalizedString(factory)));
            rows.add(new Notice("bop_category.label", ((BopCategory) bop.category).toLocalizedString(factory)));
            rows.add(new Notice("bop_subcategory.label", ((BopCategory) bop.subcategory).toLocalizedString(factory)));
            rows.add(new Notice("personal_details.gender", request.getGender()));

            final Notice addressLine1 = new Notice("personal_details.addressLine1", request.getAddressLine1());
            addressLine1.dismissible = true;
            rows.add(addressLine1);
            final Notice suburb = new Notice("personal_details.suburb", request.getSuburb());
            suburb.dismissible = true;
            rows.add(suburb);
            final Notice city = new Notice("personal_details.city", request.getCity());
            city.dismissible = true;
            rows.add(city);
            final Notice province = new Notice("personal_details.province", request.getProvince());
            province.dismissible = true;
            rows.add(province);
            final Notice postalAddressLine1 = new Notice("personal_details.postalAddressLine1", request.getPostalAddressLine1());
            postalAddressLine1.dismissible = true;
            rows.add(postalAddressLine1);
            final Notice postalAddressCity = new Notice("personal_details.postalAddressCity", request.getPostalAddressCity());
            postalAddressCity.dismissible = true;
            rows.add(postalAddressCity);
            final Notice postalAddressProvince = new Notice("personal_details.postalAddressProvince", request.getPostalAddressProvince());
            postalAddressProvince.dismissible = true;
            rows.add(postalAddressProvince);
            final Notice travellerName = new Notice("traveller_details.travellerName", request.getTravellerName());
            travellerName.dismissible = true;
            rows.add(travellerName);
            final Notice travellerSurname = new Notice("traveller_details.travellerSurname", request.getTravellerSurname());
            travellerSurname.dismissible = true;
            rows.add(travellerSurname);
            final Notice passportNumber = new Notice("traveller_details.passportNumber", request.getPassportNumber());
            passportNumber.dismissible = true;
            rows.add(passportNumber);
            final Notice passportCountry = new Notice("traveller_details.passportCountry", request.getPassportCountry());
            passportCountry.dismissible = true;
            rows.add(passportCountry);
        }

        // Exactly one notification section is added: email wins when both are set, and with
        // neither a single localized "none" row is added. These strings come from the layout's
        // context, not from the factory argument.
        if (!TextUtils.isEmpty(request.getEmailNotification())) {
            rows.add(new Notice("notification", ((LocalizationManager) ((SessionViewFactory) context).localizationManager).getString("notification.email")));
            rows.add(new Notice("notification.email", request.getEmailNotification()));
        }
        else if (!TextUtils.isEmpty(request.getPhoneNotification())) {
            rows.add(new Notice("notification", ((LocalizationManager) ((SessionViewFactory) context).localizationManager).getString("notification.phone")));
            rows.add(new Notice("notification.phone", request.getPhoneNotification()));
        }
        else rows.add(new Notice("notification", ((LocalizationManager) ((SessionViewFactory) context).localizationManager).getString("notification.none")));

        return rows;
    }
}

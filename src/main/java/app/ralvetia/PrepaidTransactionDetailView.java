/*
 * Read-only detail page for one prepaid payment, built entirely in the constructor. It sets the
 * header title to the payment description. It then builds label/value rows in three stages
 * (type-specific rows, common rows, an optional voucher row) and renders them into a DetailList
 * with the content padding on both axes. Finally it logs the detail screen in analytics.
 * Electricity and water payments get meter rows with type-specific labels; every other payment
 * gets cellular rows.
 */
package app.ralvetia;

import android.text.SpannableString;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.observable.StringValue;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidPayment;
import ui.details.DetailList;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public final class PrepaidTransactionDetailView extends NavigationHeaderView<Serializable> {
    public final PrepaidTransactionController parent;
    public final SessionViewFactory outerFactory;

    public PrepaidTransactionDetailView(PrepaidTransactionController ScreenController, SessionViewFactory d, BaseScreenController h, SessionViewFactory sessionViewFactory) {
        super(d, h);
        this.parent = ScreenController;
        this.outerFactory = sessionViewFactory;
        // The page holds seven or eight rows: four type-specific, three common and at most one
        // voucher row.
        setScrollable(true);
        StringValue stringValue = new StringValue();
        bindTitle(stringValue);
        stringValue.setValue(this.parent.statement.getPaymentDescription());
        int f = this.context.session.getDimension("content.padding");
        // The session's formatter must be a MoneyFormatter; it formats both the date and the
        // amount below.
        MoneyFormatter moneyFormatter = (MoneyFormatter) this.context.session.getFormatter();
        ArrayList arrayList = new ArrayList();
        PrepaidPayment prepaidPayment = this.parent.statement;
        if (prepaidPayment.isElectricity() || prepaidPayment.isWater()) {
            // isElectricity is read once and drives every label choice in this branch, so a
            // payment reporting both electricity and water takes the electricity labels.
            boolean isEletricity = prepaidPayment.isElectricity();
            Notice[] meterRows = new Notice[4];
            Notice fromRow = new Notice(this.context.session.getString("from_label"), prepaidPayment.getAccountNumber());
            fromRow.visible = true;
            meterRows[0] = fromRow;
            // Each label key switches on the flag: a water payment shows "water_meter_name_label",
            // "water_meter_number_label" and "water.supplier_label".
            Notice nameRow = new Notice(this.context.session.getString(isEletricity ? "electricity_meter_name_label" : "water_meter_name_label"), prepaidPayment.getBeneficiaryName());
            nameRow.visible = true;
            meterRows[1] = nameRow;
            Notice numberRow = new Notice(this.context.session.getString(isEletricity ? "electricity_meter_number_label" : "water_meter_number_label"), prepaidPayment.getMeterNumber());
            numberRow.visible = true;
            meterRows[2] = numberRow;
            Notice supplierRow = new Notice(this.context.session.getString(isEletricity ? "supplier_label" : "water.supplier_label"), prepaidPayment.getServiceProviderName());
            supplierRow.visible = true;
            meterRows[3] = supplierRow;
            arrayList.addAll(Arrays.asList(meterRows));
        } else {
            // Every payment that is neither electricity nor water lands here, whether or not
            // isCellular is true.
            Notice[] cellularRows = new Notice[4];
            Notice fromRow = new Notice(this.context.session.getString("from_account_label"), prepaidPayment.getAccountNumber());
            fromRow.visible = true;
            cellularRows[0] = fromRow;
            Notice providerRow = new Notice(this.context.session.getString("service_provider_label"), prepaidPayment.getServiceProviderName());
            providerRow.visible = true;
            cellularRows[1] = providerRow;
            Notice productRow = new Notice(this.context.session.getString("product_label"), prepaidPayment.getProductDescription());
            productRow.visible = true;
            cellularRows[2] = productRow;
            Notice phoneRow = new Notice(this.context.session.getString("phone_number_label"), prepaidPayment.getMobileNumber());
            phoneRow.visible = true;
            cellularRows[3] = phoneRow;
            arrayList.addAll(Arrays.asList(cellularRows));
        }
        Notice[] commonRows = new Notice[3];
        // The description label is chosen by isCellular, separately from the branch above. A
        // payment that is not electricity, water or cellular gets the cellular rows but the
        // "my_statement_description_label" label.
        Notice descriptionRow = new Notice(this.context.session.getString(prepaidPayment.isCellular() ? "my_description_label" : "my_statement_description_label"), prepaidPayment.getCustomerDescription());
        descriptionRow.visible = true;
        commonRows[0] = descriptionRow;
        // The date is formatted in the locale of the parent controller's session.
        Notice dateRow = new Notice(this.context.session.getString("date_label"), moneyFormatter.formatDate(prepaidPayment.getPaymentDate(), this.parent.getSession().getLocale()));
        dateRow.visible = true;
        commonRows[1] = dateRow;
        String amountLabel = this.context.session.getString("amount_label");
        BigDecimal amount = prepaidPayment.getAmount();
        // The amount is formatted with the payment's own currency symbol, and Notice accepts the
        // resulting SpannableString as the row value.
        SpannableString amountText = moneyFormatter.formatCurrencyAmount(prepaidPayment.getCurrencySymbol(), amount);
        Notice amountRow = new Notice(amountLabel, amountText);
        amountRow.visible = true;
        commonRows[2] = amountRow;
        arrayList.addAll(Arrays.asList(commonRows));
        // Water shows its single voucher code even when empty. dismissible is set on voucher rows
        // only.
        if (prepaidPayment.isWater()) {
            Notice voucherRow = new Notice(this.context.session.getString("voucher_code_label"), prepaidPayment.getVoucherCode());
            voucherRow.visible = true;
            voucherRow.dismissible = true;
            arrayList.add(voucherRow);
        } else if (prepaidPayment.isElectricity() && !prepaidPayment.getVoucherCodes().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Codes are joined with newlines, and null or empty codes are skipped: ["1111", "",
            // "2222"] gives "1111\n2222".
            for (String str : prepaidPayment.getVoucherCodes()) {
                if (!TextUtils.isEmpty(str)) {
                    // A newline is added only before a code that follows another, so the text
                    // never starts with a blank line.
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(str);
                }
            }
            Notice voucherRow = new Notice(this.context.session.getString("voucher_code_label"), sb.toString());
            voucherRow.visible = true;
            voucherRow.dismissible = true;
            arrayList.add(voucherRow);
        }
        // The list is built from the factory handed in by the controller, not this view's own
        // child context; the same padding f is used on both axes.
        DetailList detailList = new DetailList(this.outerFactory);
        detailList.setPadding(f, f);
        detailList.populate(arrayList);
        addContent(detailList);
        // The event is tagged with the controller's tag, which holds its uuid.
        this.parent.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL, this.parent.tag);
    }
}

/*
 * A prepaid voucher with an amount and a description. The description is its id and the basis of
 * its display text. toLocalizedString shows the description alone when it equals the localized
 * custom-amount label; otherwise it appends the amount formatted with the currency symbol.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.prepaid;

import app.analytics.MoneyFormatter;
import app.context.ActivityContext;
import app.model.Currency;
import app.resources.PrefixedResources;

import com.google.gson.annotations.SerializedName;

import app.resources3.LocalizedItem;

import app.collection.Identifiable;

import java.math.BigDecimal;

public final class PrepaidVoucher
        implements Identifiable<String>, LocalizedItem {

    // region Members
    @SerializedName("voucherAmount") private BigDecimal voucherAmount;
    @SerializedName("voucherDescription") private String voucherDescription;
    // endregion

    // region Properties
    public final BigDecimal getVoucherAmount() {
        return voucherAmount;
    }

    public final String getVoucherDescription() {
        return voucherDescription;
    }
    // endregion

    // region Methods
    @Override
    public final String getId() {
        return voucherDescription;
    }

    public final void setVoucherAmount(BigDecimal voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public final void setVoucherDescription(String voucherDescription) {
        this.voucherDescription = voucherDescription;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        // Casts the service context's resource to PrefixedResources, so any other resource type
        // throws. voucherDescription must not be null here.
        if (voucherDescription.equals(((PrefixedResources) context.getServiceContext().resource).getString("prepaid.voucher.list.custom_amount")))
            return voucherDescription;

        // Casts the formatter to MoneyFormatter. For example, description "Small" and amount 10
        // give "Small - " followed by 10 formatted with Currency.currencySymbol.
        return voucherDescription + " - " + ((MoneyFormatter) context.getServiceContext().resource.getFormatter()).formatCurrencyAmount(Currency.currencySymbol, voucherAmount);
    }
    // endregion

}

/*
 * Copies a changed beneficiary name into one multiple payment item, after cleaning it with the
 * session's text cleaner, and then clears the item's optional fields.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;

import binding.ObserverGroup;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class BeneficiaryNameListener extends ObserverGroup.ChangeObserver<String> {

    /**
     * Index of the last event seen, starting at 0. An event carrying the same index as the
     * previous one is ignored: a first event with index 0 is skipped, index 3 then applies once,
     * and a repeat of 3 does nothing.
     */
    public int lastIndex;

    public final ReferenceNumberHolder owner;

    public final MultiplePaymentItem item;

    public BeneficiaryNameListener(final ReferenceNumberHolder owner, final ObserverGroup cc, final String tag, final ObservableValue subject,
            final MultiplePaymentItem item) {
        this.owner = owner;
        this.item = item;

        cc.super(tag, subject);
    }

    @Override
    public final void onChanged(EventValue<String> value) {

        if (null != value.getValue() && lastIndex != value.getIndex()) {

            item.setBeneficiaryName(
                (owner.getSession())
                    .resources.getTextCleaner()
                    .clean(value.getValue())
            );

            item.getOptionalFields().setValue(null);
        }

        // Updated even for null values, so a null event still counts as seen.
        lastIndex = value.getIndex();
    }
}

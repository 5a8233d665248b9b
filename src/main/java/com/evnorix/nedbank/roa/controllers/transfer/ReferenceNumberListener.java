/*
 * Copies a changed reference text into one payment item's descriptionMe field and then clears the
 * item's required fields.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;

import binding.ObserverGroup;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class ReferenceNumberListener extends ObserverGroup.ChangeObserver<String> {

    /**
     * Starts at 0. An event whose index matches the previous one is skipped, so only a new index
     * applies the text.
     */
    public int lastIndex;

    public final ReferenceNumberHolder owner;

    public final MultiplePaymentItem item;

    public ReferenceNumberListener(final ReferenceNumberHolder owner, final ObserverGroup cc, final String tag, final ObservableValue subject,
            final MultiplePaymentItem item) {
        this.owner = owner;
        this.item = item;

        cc.super(tag, subject);
    }

    @Override
    public final void onChanged(EventValue<String> value) {

        if (null != value.getValue() && lastIndex != value.getIndex()) {

            item.setDescriptionMe(value.getValue());
            item.getRequiredFields().setValue(null);
        }

        // Recorded even for null values.
        lastIndex = value.getIndex();
    }
}

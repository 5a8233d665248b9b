/*
 * Flattens payment groups into one display list in which each named, non-empty group puts a header
 * entry before its payment items. It also keeps the shared selection map in step with that list.
 * When the map is missing or its size differs from the number of payment items, it is rebuilt so
 * that only the first payment item is selected.
 */
package app.payments.ui;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import app.observable.MappedValue;
import app.payments.model.PaymentGroup;
import app.payments.model.PaymentSelection;

import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;

import java.util.ArrayList;
import java.util.List;

public final class PaymentItemCollector extends MappedValue {

	public final PaymentSelection paymentLimits;

	/** Creates a PaymentItemCollector for the given parent. */
	public PaymentItemCollector(MappedValue parent, PaymentSelection map) {
		super(parent);
		paymentLimits = map;
	}

	@Override
	public final Object map(Object value) {
		List<PaymentGroup> models = (List<PaymentGroup>) value;

		// Build items list
		List<Object> items = new ArrayList<Object>();
		int size = 0;
		for (PaymentGroup model : models) {

			// Groups with no items or an empty name get no header.
			if (model.items.size() > 0 && !TextUtils.isEmpty(model.name)) {
				// Add the header item
				items.add(model);
			}
			// Add actual payment items
			List<MultiplePaymentItem> multipleItems = model.items;
			items.addAll(multipleItems);
			// Only payment items are counted, not headers, because the selection map holds one
			// entry per payment item.
			size = size + multipleItems.size();
		}

		SparseBooleanArray paymentLimits = this.paymentLimits.selected;

		// Example: groups with 2 and 3 items give size 5, so a map with 5 entries is kept and a
		// map of any other size is rebuilt.
		if (paymentLimits == null || paymentLimits.size() != size) {
			SparseBooleanArray newHashMap = new SparseBooleanArray(items.size());

			// Populate map with only the very first payment item marked as true
			boolean isFirstOfAccount = true;
			for (Object item : items) {
				if (item instanceof MultiplePaymentItem) {
					newHashMap.put(((MultiplePaymentItem) item).getUniqueId(), isFirstOfAccount);
					isFirstOfAccount = false;
				}
			}

			// Replacing the map drops every earlier choice whenever the item count changes.
			this.paymentLimits.selected = newHashMap;
		}
		return items;
	}

}

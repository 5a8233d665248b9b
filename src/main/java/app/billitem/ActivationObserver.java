/*
 * Watches an event value for a bill list item and calls the item's onActivated only when the first
 * change it sees carries Boolean TRUE.
 */
package app.billitem;

import ui.controllers.ChildControllers;
import app.observable.EventValue;

import java.io.Serializable;

public final class ActivationObserver extends ChildControllers.Subscription<Serializable> {
    public final BillListItem item;

    public ActivationObserver(BillListItem item, ChildControllers dispatcher, EventValue source) {
        dispatcher.super(source);
        this.item = item;
    }

    @Override
    public final void onChanged(EventValue<Serializable> value) {
        // Unbind runs before the value is checked, so it happens whether or not the value is TRUE.
        unbind();

        // Boolean.TRUE.equals accepts null, and treats null, FALSE or any non-Boolean value as not
        // activated.
        if (Boolean.TRUE.equals(value.getValue())) {
            item.onActivated();
        }
    }
}

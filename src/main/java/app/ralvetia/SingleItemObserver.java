/*
 * Reacts to a non-null provider list by inspecting the controller's own items list. Exactly one
 * provider is posted straight to the form selection. autoSelected becomes TRUE only when the item
 * count is not one and canAutoSelect allows it.
 */
package app.ralvetia;

import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProviderList;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class SingleItemObserver extends ChildControllers.Subscription<ProviderList> {
    public final PrepaidItemsController outer;

    public SingleItemObserver(PrepaidItemsController controller, ChildControllers group, PersistentValue<ProviderList> value) {
        group.super(value);
        this.outer = controller;
    }

    @Override
    public final void onChanged(EventValue<ProviderList> event) {
        if (event != null) {
            ProviderList changed = event.getValue();
            if (changed != null) {
                // The size is taken from outer.items, not from the list carried by the event.
                ProviderList items = outer.items.getValue();
                boolean autoSelect = true;
                boolean singleItem = items.size() == 1;
                // a single provider is selected right away
                if (singleItem) {
                    outer.form.selection.postValue(items.get(0));
                }
                // Example: three items with canAutoSelect true give autoSelected TRUE; one item
                // gives FALSE whatever canAutoSelect returns.
                if (!outer.canAutoSelect() || singleItem) {
                    autoSelect = false;
                }
                outer.autoSelected.setValue(Boolean.valueOf(autoSelect));
            }
        }
    }
}

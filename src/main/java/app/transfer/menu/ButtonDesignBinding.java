/*
 * Sends each change of the "buttonDesign" boolean to the transfer item's open state, for as long
 * as the lifecycle binding keeps the callback registered.
 */
package app.transfer.menu;

import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.Observables;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class ButtonDesignBinding extends Observables.ValueCallback<Boolean> {
    public final TransferMenuItem owner;

    public ButtonDesignBinding(TransferMenuItem transferMenuItem, LifecycleBinding lifecycleBinding, BooleanValue booleanValue) {
        lifecycleBinding.super("buttonDesign", booleanValue);
        this.owner = transferMenuItem;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        // A null event or a null value counts as closed.
        this.owner.setOpenState(eventValue != null && Boolean.TRUE.equals(eventValue.getValue()));
    }
}

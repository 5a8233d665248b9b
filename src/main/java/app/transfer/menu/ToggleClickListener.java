/*
 * Flips a boolean observable on each click, but only while the owning transfer item's view is
 * enabled.
 */
package app.transfer.menu;

import android.view.View;
import app.observable.BooleanValue;
import app.observable.ObservableValue;

public final class ToggleClickListener implements View.OnClickListener {
    public final TransferMenuItem owner;
    public final ObservableValue toggle;

    public ToggleClickListener(TransferMenuItem transferMenuItem, BooleanValue booleanValue) {
        this.owner = transferMenuItem;
        this.toggle = booleanValue;
    }

    @Override
    public final void onClick(View view) {
        TransferMenuItem transferMenuItem = this.owner;
        // Clicks on a disabled view leave the value as it is.
        if (transferMenuItem.view.isEnabled()) {
            ObservableValue observableValue = this.toggle;
            // The stored value must be a non-null Boolean, because it is unboxed before being
            // negated.
            observableValue.setValue(!((Boolean) observableValue.getValue()).booleanValue());
        }
    }
}

/*
 * Shows or hides an informational block on the transfer screen based on an observed string. A
 * non-null value is copied into infoText and the view is made visible.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.PersistentValue;

public final class StringResultHandler extends Observables.ValueCallback<String> {
    public final TransferScreen.TransferScreenState screen;

    public StringResultHandler(TransferScreen.TransferScreenState transferScreenState, LifecycleBinding lifecycle, PersistentValue value) {
        this.screen = transferScreenState;
        lifecycle.super(value);
    }

    @Override
    public final void onChanged(EventValue<String> event) {
        TransferScreen.TransferScreenState screen = this.screen;
        if (event == null || event.getValue() == null) {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space. infoText keeps
            // its last text while the view is hidden.
            screen.view.setVisibility(View.GONE);
            return;
        }
        screen.infoText.setValue(event.getValue());
        screen.view.setVisibility(View.VISIBLE);
    }
}

/*
 * Reveals a layout and a button in the country transfer flow once a Country has been chosen.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenButton;
import app.observable.EventValue;
import app.observable.Observables;
import app.binding.ObservableProperty;

public final class ResultVisibilityCallback extends Observables.ValueCallback<Country> {
    public final CountryTransferController.Owner owner;
    public final VerticalLayoutBuilder firstView;
    public final ZenButton secondView;

    public ResultVisibilityCallback(CountryTransferController.Owner owner, LifecycleBinding lifecycleBinding, ObservableProperty<Country> observableProperty, VerticalLayoutBuilder layoutBuilder, RequestLoader.Button button) {
        lifecycleBinding.super(observableProperty);
        this.owner = owner;
        this.firstView = layoutBuilder;
        // The RequestLoader.Button is kept as a ZenButton; only its visibility is used.
        this.secondView = button;
    }

    @Override
    public void onChanged(EventValue<Country> event) {
        // It only ever makes the views visible. A null event or null country leaves them as they
        // are, so clearing the country does not hide them again.
        if (!(event == null || event.getValue() == null)) {
            this.firstView.setVisibility(View.VISIBLE);
            this.secondView.setVisibility(View.VISIBLE);
        }
    }
}

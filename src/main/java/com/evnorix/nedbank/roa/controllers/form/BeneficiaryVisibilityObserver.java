/*
 * Shows the layout's input area while the observed field holds a bank, and sets it to GONE when
 * the event or its value is null.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import com.evnorix.nedbank.roa.views.ValidatedLayout;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import com.evnorix.zendroid.views.LifecycleBinding;
import fields.FieldProperty;
import app.observable.EventValue;
import observe.Observing;

/**
 * Observer for when the state of the {@link Bank} data changes
 */
public final class BeneficiaryVisibilityObserver extends Observing.BoundObserver<Bank> {

    public final ValidatedLayout layout;

    public BeneficiaryVisibilityObserver(LifecycleBinding view,
                                         FieldProperty aBeneficiary,
                                         ValidatedLayout layout) {
        view.super(aBeneficiary);
        this.layout = layout;
    }

    @Override
    public final void onChanged(EventValue<Bank> element) {
        // Null
        int vv = View.VISIBLE;
        // A missing event and an event with no bank are treated the same way, as a cleared
        // selection.
        if (element == null || element.getValue() == null) {
            vv = View.GONE;
        }
        this.layout.setInputVisibility(vv);
    }
}

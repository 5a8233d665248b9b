/*
 * Maps each change of the observed recipient type onto four form sections: the individual header
 * and its two rows show only for INDIVIDUAL, and the business row only for BUSINESS. Every section
 * is set to GONE for any other value, including a null value inside the event. A null event is
 * ignored and leaves the previous visibility in place.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import com.evnorix.nedbank.roa.views.HeaderView;
import com.evnorix.nedbank.roa.views.InputRow;
import com.evnorix.nedbank.roa.ws.model.RecipientType;
import com.evnorix.zendroid.views.LifecycleBinding;
import fields.FieldProperty;
import app.observable.EventValue;
import observe.Observing;

/**
 * Observer for when the state of the {@link RecipientType} data changes
 */
public final class AccountTypeVisibilityObserver extends Observing.BoundObserver<RecipientType> {

    public final TransferViewModel viewModel;
    public final HeaderView individualHeader;
    public final InputRow individualRow;
    public final InputRow individualDetailsRow;
    public final InputRow businessRow;

    /**
     * Default constructor
     *
     * @param view   Observing view
     * @param source Observed customer type
     */
    public AccountTypeVisibilityObserver(LifecycleBinding view, FieldProperty source, TransferViewModel viewModel,
                                         HeaderView individualHeader, InputRow individualRow,
                                         InputRow individualDetailsRow, InputRow businessRow) {

        // BoundObserver is an inner class, so view becomes its enclosing instance while source
        // goes to the superclass constructor.
        view.super(source);
        this.viewModel = viewModel;
        this.individualHeader = individualHeader;
        this.individualRow = individualRow;
        this.individualDetailsRow = individualDetailsRow;
        this.businessRow = businessRow;
    }

    @Override
    public final void onChanged(EventValue<RecipientType> element) {
        // Null
        if (element != null) {

            // Set layout visibility
            this.individualHeader.setVisibility(RecipientType.INDIVIDUAL.equals(element.getValue()) ? View.VISIBLE : View.GONE);
            this.individualRow.setVisibility(RecipientType.INDIVIDUAL.equals(element.getValue()) ? View.VISIBLE : View.GONE);
            this.individualDetailsRow.setVisibility(RecipientType.INDIVIDUAL.equals(element.getValue()) ? View.VISIBLE : View.GONE);
            // This test is separate from the three above, so a value that is neither INDIVIDUAL
            // nor BUSINESS hides all four sections.
            this.businessRow.setVisibility((RecipientType.BUSINESS.equals(element.getValue())) ? View.VISIBLE : View.GONE);
        }
    }
}

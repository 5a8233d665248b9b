/*
 * Ties a form row's visibility and the form section's editability to the selected product, through
 * a lifecycle binding that the observer joins at construction.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import com.evnorix.nedbank.roa.controllers.form.FormSection;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.nedbanklib.views.StyledTextBuilder;

import observable.Binder;
import app.observable.ObservableValue;
import property.Property;

public final class PrepaidVisibilityObserver extends Binder.Observer<Product> {
    public final PrepaidPurchaseController owner;
    public final StyledTextBuilder view;
    public final FormSection form;

    public PrepaidVisibilityObserver(LifecycleBinding bindingView, Property property, PrepaidPurchaseController owner,
            FormSection.Row row, FormSection form) {
        this.owner = owner;
        // The row is kept as the view whose visibility is switched.
        this.view = row;
        this.form = form;
        // Fields are set first, so they are ready if registration delivers a value at once.
        bindingView.super(property);
    }

    @Override
    public final void onValueChanged(ObservableValue<Product> value) {
        // A null product hides the row with GONE; any product shows it and sets whether
        // the form is editable from the product.
        if (value.getValue() == null) {
            // A null product changes only visibility; the form keeps whatever editable state it
            // had before.
            this.view.setVisibility(View.GONE);
        } else if (value.getValue().isEditable()) {
            this.view.setVisibility(View.VISIBLE);
            // Both non-null branches show the row, so the only difference between them is the
            // editable flag passed to the form.
            this.form.setEditable(true);
        } else {
            this.view.setVisibility(View.VISIBLE);
            this.form.setEditable(false);
        }
    }
}

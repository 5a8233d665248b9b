package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import observe.Observing;
import size.SizeProperty;

/**
 * Observes the height and updates the padding of the item view
 */
public final class PaddingObserver extends Observing.BoundObserver<Integer> {

    /**
     * Binding whose item view and context supply the padding.
     */
    public final BeneficiaryRowBinding binding;

    /**
     * Initializes a new instance with the associated binding, view and height source
     *
     * @param binding Binding that hosts the object
     * @param context Observing view
     * @param height  Height to change padding
     */
    public PaddingObserver(BeneficiaryRowBinding binding, LifecycleBinding context,
                           SizeProperty height) {

        // Registers with the observing view for the height.
        context.super(height);
        this.binding = binding;
    }

    @Override
    public final void onChanged(EventValue<Integer> element) {
        // Is valid
        if (this.binding.itemView != null && element.getValue() != null) {
            // The padding is the content padding plus half the height, using integer division: 16
            // and a height of 25 give 28.
            this.binding.itemView.setPadding(this.binding.context.resources.getDimension("content.padding") + (element.getValue() / 2));
        }
    }
}

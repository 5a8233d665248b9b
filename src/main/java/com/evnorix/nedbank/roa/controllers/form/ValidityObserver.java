package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.views.CheckRow;
import com.evnorix.zendroid.views.LifecycleBinding;
import fields.FieldProperty;
import app.observable.EventValue;
import observe.Observing;
import property.BooleanProperty;
import property.Property;

/**
 * Observer that updates the check row from the flag source once the trigger turns on
 */
public final class ValidityObserver extends Observing.BoundObserver<Boolean> {

    /**
     * Row to update
     */
    public final CheckRow view;

    /**
     * Flag source
     */
    public final Property flagSource;

    /**
     * Last consumed version
     */
    public int lastVersion;

    /**
     * Default constructor
     *
     * @param form        Form view that hosts the object
     * @param view        Observing view
     * @param trigger     Observed trigger
     * @param passthrough Row to update
     * @param source      Flag source
     */
    public ValidityObserver(TransferViewModel.FormView form, LifecycleBinding view,
                            BooleanProperty trigger, CheckRow passthrough, FieldProperty source) {
        // Registers with the observing view for the submit trigger.
        view.super(trigger);

        // The check row is stored; the observing view is used only for binding.
        this.view = passthrough;

        // Any non-null value counts as present.
        this.flagSource = source;
        // Initialize
        this.lastVersion = form.this$0.submitted.getVersion();
    }

    /**
     * Acts only on a TRUE submit with a version not yet handled; the starting version is taken at
     * construction.
     */
    @Override
    public final void onChanged(EventValue<Boolean> element) {
        // Is valid
        if (element != null && lastVersion != element.getVersion()) {

            // Trigger?
            if (Boolean.TRUE.equals(element.getValue())) {
                // Has flag
                boolean hasFlag = flagSource.getValue() != null;

                // The row shows checked only when the flag source holds a value.
                this.view.setChecked(hasFlag);
                // Save version
                this.lastVersion = element.getVersion();
            }
        }
    }
}

package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.views.InputRow;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import observe.Observing;
import property.BooleanProperty;

/**
 * Observer that validates the row once the trigger turns on
 */
public final class ClearOnChangeObserver extends Observing.BoundObserver<Boolean> {

    /**
     * Row to validate
     */
    public final InputRow view;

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
     * @param passthrough Row to validate
     */
    public ClearOnChangeObserver(TransferViewModel.FormView form, LifecycleBinding view,
                                 BooleanProperty trigger, InputRow passthrough) {
        // Registers with the observing view for the submit trigger.
        view.super(trigger);

        // The row to validate is stored here, while the observing view is used only for binding.
        this.view = passthrough;
        // Initialize
        this.lastVersion = form.this$0.submitted.getVersion();
    }

    /**
     * Validates the row once per new submit version; a FALSE value or a repeated version is
     * ignored.
     */
    @Override
    public final void onChanged(EventValue<Boolean> element) {
        // Is valid
        if (element != null && lastVersion != element.getVersion()) {

            if (Boolean.TRUE.equals(element.getValue())) {
                // Validation runs before the version is saved, so if it throws, the same version
                // is handled again on the next change.
                this.view.validate();
                // Save version
                lastVersion = element.getVersion();
            }
        }
    }
}

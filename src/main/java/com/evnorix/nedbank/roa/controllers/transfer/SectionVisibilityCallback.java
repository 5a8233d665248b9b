/*
 * Shows or hides a view, together with a section form's summary section, from a boolean.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenAbstractView;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class SectionVisibilityCallback extends Observables.ValueCallback<Boolean> {
    public final ZenAbstractView view;
    public final SectionFormController.SectionState transferForm;

    public SectionVisibilityCallback(SectionFormController.SectionState sectionState, LifecycleBinding lifecycleBinding, BooleanValue booleanValue, ZenAbstractView view) {
        lifecycleBinding.super(booleanValue);
        this.transferForm = sectionState;
        this.view = view;
    }

    @Override
    public void onChanged(EventValue<Boolean> event) {
        // Only TRUE shows; FALSE, null or a null event all hide. Hiding clears the summary section
        // first, so it is empty if shown again.
        if (event == null || !Boolean.TRUE.equals(event.getValue())) {
            this.view.setVisibility(View.GONE);
            this.transferForm.summarySection.clear();
            this.transferForm.summarySection.hide();
            return;
        }
        this.view.setVisibility(View.VISIBLE);
        this.transferForm.summarySection.show();
    }
}

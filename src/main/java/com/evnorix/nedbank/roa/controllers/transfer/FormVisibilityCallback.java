/*
 * Shows or hides a header view and a panel view according to a boolean flag, together with the
 * form state behind them. True shows both views and resets the form and the panel. False or null
 * hides them, deactivates the form, excludes its start and end fields from the validator, clears
 * its selection and field values, and clears and hides the panel. In both cases the state's
 * summary is then recomputed from FormState.isComplete.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import com.evnorix.nedbank.roa.controllers.form.FormController;
import com.evnorix.nedbank.roa.controllers.form.FormPanel;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenAbstractView;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;
import properties.FieldProperty;

public final class FormVisibilityCallback extends Observables.ValueCallback<Boolean> {
    public final AccountFormController.FormState state;
    public final ZenAbstractView headerView;
    public final ZenAbstractView panelView;

    public FormVisibilityCallback(AccountFormController.FormState state, LifecycleBinding binding, BooleanValue observer, FormController.Header header, ZenAbstractView panel) {
        binding.super(observer);
        this.state = state;
        headerView = header;
        panelView = panel;
    }

    @Override
    public final void onChanged(EventValue<Boolean> b) {
        // A null event takes the hiding branch, the same as false.
        if (null != b && Boolean.TRUE.equals(b.getValue())) {
            headerView.setVisibility(View.VISIBLE);
            state.form.reset();
            panelView.setVisibility(View.VISIBLE);
            state.panel.reset();
        } else {
            headerView.setVisibility(View.GONE);
            FormController form = state.form;
            form.active = false;
            FieldProperty[] fields = {form.startField, form.endField};
            form.validator.exclude(fields);
            FormController form1 = state.form;
            form1.selection.setValue(null);
            form1.startField.value.setValue(null);
            form1.endField.value.setValue(null);
            panelView.setVisibility(View.GONE);
            FormPanel panel = state.panel;
            panel.clear();
            panel.hide();
        }
        // This runs after both branches, so the summary always reflects the new visibility.
        state.summary.setValue(AccountFormController.FormState.isComplete(state));
    }
}

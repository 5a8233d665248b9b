/*
 * Switches a section form's detail area on or off from a boolean, then recomputes the section's
 * validity. TRUE shows the panel, the form controller, the second view and the details section.
 * Any other value hides them and disables the form controller. It also takes the two fields out of
 * the validator, clears the selection and both field values, and resets and collapses the details
 * section.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import com.evnorix.nedbank.roa.controllers.form.FormController;
import com.evnorix.nedbank.roa.controllers.form.FormSectionController;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenAbstractView;
import app.observable.EventValue;
import app.observable.Observables;
import property.FormField;
import app.observable.BooleanValue;

public final class ToggleSectionCallback extends Observables.ValueCallback<Boolean> {
    public final ZenAbstractView primaryView;
    public final ZenAbstractView secondaryView;
    public final SectionFormController.SectionState transferForm;

    public ToggleSectionCallback(SectionFormController.SectionState sectionState, LifecycleBinding lifecycleBinding, BooleanValue booleanValue, FormController.Panel panel, ZenAbstractView secondaryView) {
        lifecycleBinding.super(booleanValue);
        this.transferForm = sectionState;
        this.primaryView = panel;
        this.secondaryView = secondaryView;
    }

    @Override
    public void onChanged(EventValue<Boolean> event) {
        if (event == null || !Boolean.TRUE.equals(event.getValue())) {
            this.primaryView.setVisibility(View.GONE);
            FormController formController = this.transferForm.formController;
            formController.enabled = false;
            // The fields leave the validator before their values are cleared, so the hidden,
            // emptied fields are not validated.
            formController.validator.removeFields(new FormField[]{formController.primaryField, formController.secondaryField});
            formController.selection.setValue(null);
            formController.primaryField.value.setValue(null);
            formController.secondaryField.value.setValue(null);
            this.secondaryView.setVisibility(View.GONE);
            FormSectionController detailsSection = this.transferForm.detailsSection;
            detailsSection.resetFields();
            detailsSection.collapse();
        } else {
            this.primaryView.setVisibility(View.VISIBLE);
            // Showing calls only show() on the form controller; the enabled flag and the validator
            // fields set when hiding are not restored here.
            this.transferForm.formController.show();
            this.secondaryView.setVisibility(View.VISIBLE);
            this.transferForm.detailsSection.show();
        }
        // Runs on both branches after the fields change, so validity reflects the new state.
        this.transferForm.validity.setValue(SectionFormController.SectionState.computeValidity(this.transferForm));
    }
}

/*
 * Form field controller for a schedule date, tied to the internal transfer form controller and
 * identified by the field key date.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.FormFieldController;

import app.controller.BaseController;
import app.model.ApiDate;
import forms.ScheduleForm;

public final class DateFieldController extends FormFieldController<ApiDate> {
    public final InternalTransferFormController controller;

    public DateFieldController(InternalTransferFormController formController, BaseController context,
                               ScheduleForm field) {
        super(context, field);
        controller = formController;
    }

    @Override
    public String getFieldKey() {
        // Returns a constant key, so every instance reports the same field.
        return "date";
    }
}

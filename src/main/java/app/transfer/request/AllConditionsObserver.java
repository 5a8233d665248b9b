/*
 * Recomputes the domestic payment form's overall validity each time the watched value changes,
 * without reading the event's own value.
 */
package app.transfer.request;

import app.events.Binding;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class AllConditionsObserver extends ChildControllers.ValueSubscription<Boolean>
{
    private final DomesticPaymentForm domesticPaymentForm;

    public AllConditionsObserver(DomesticPaymentForm domesticPaymentForm, ChildControllers controller, EventValue ll) {
        controller.super(ll);
        this.domesticPaymentForm = domesticPaymentForm;
    }

    @Override public void onChanged(EventValue<Boolean> ll)
    {
        DomesticPaymentForm form = domesticPaymentForm;

        // Becomes true only when all four fields report TRUE; a null or FALSE validity counts as
        // invalid, and evaluation stops at the first field that is not TRUE.
        form.formValid.setValue(Boolean.TRUE.equals(((Binding) form.accountField.getValidity()).getValue()) &&
            Boolean.TRUE.equals(form.phoneField.input.valid.getValue()) &&
            Boolean.TRUE.equals(form.amountField.amountInput.valid.getValue()) &&
            Boolean.TRUE.equals(form.descriptionField.valid.getValue()));
    }
}

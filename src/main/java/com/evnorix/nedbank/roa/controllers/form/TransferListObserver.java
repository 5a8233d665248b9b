/*
 * Applies a chosen BOP group option to the FormController once. On success, the option is posted
 * to bopOption. The category field is pre-filled when the option has exactly one category and set
 * to null otherwise. The observer unbinds at the first non-null result, whether it succeeded or
 * not.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.BopCategoryOption;
import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.Result;

public final class TransferListObserver extends ChildControllers.Subscription<Result<BopCategoryOption>> {

    public final FormController formController;

    public TransferListObserver(FormController formController, ChildControllers parentController, PersistentValue observable) {
        parentController.super(observable);
        this.formController = formController;
    }

    @Override
    public final void onChanged(EventValue<Result<BopCategoryOption>> value) {
        if (value == null) {
            return;
        }
        if (value.getValue() != null) {
            // Unbinding before the success check means a failed result also ends the subscription
            // and leaves the fields unchanged.
            unbind();
            if (value.getValue().isSuccess()) {
                BopCategoryOption option = value.getValue().value;
                formController.bopOption.postValue(option);
                // For example, an option with one category fills that category, while one with two
                // or none sets categoryField to null.
                formController.categoryField.value.postValue(option.getBopCategory().size() == 1 ? option.getBopCategory().get(0) : null);
            }
        }
    }
}

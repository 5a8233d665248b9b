/*
 * Applies a chosen BOP category to the FormController once. On success, the category is posted to
 * categoryField. The subcategory field is pre-filled when the category has exactly one subcategory
 * and set to null otherwise. The observer unbinds at the first non-null result, whether it
 * succeeded or not.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory;
import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.Result;

public final class TransferCategoryObserver extends ChildControllers.Subscription<Result<BopCategory>> {

    public final FormController formController;

    public TransferCategoryObserver(FormController formController, ChildControllers parentController, PersistentValue observable) {
        parentController.super(observable);
        this.formController = formController;
    }

    @Override
    public final void onChanged(EventValue<Result<BopCategory>> value) {
        if (value == null) {
            return;
        }
        if (value.getValue() != null) {
            // Unbinding before the success check means a failed result also ends the subscription
            // and leaves both fields unchanged.
            unbind();
            if (value.getValue().isSuccess()) {
                BopCategory category = value.getValue().value;
                formController.categoryField.value.postValue(category);
                // For example, a category with one subcategory fills that subcategory, while one
                // with zero or three sets subcategoryField to null.
                formController.subcategoryField.value.postValue(category.getBopSubcategory().size() == 1 ? category.getBopSubcategory().get(0) : null);
            }
        }
    }
}

/*
 * Specialises BopFormController for choosing a BOP category. It uses a BopCategoryList as the
 * empty list and wraps loaded lists in FormController.CategoryList. It reports the
 * CHOOSE_BOP_CATEGORY analytics screen and keeps a reference to the owning FormController.
 */
package com.evnorix.nedbank.roa.controllers.form;

import analytics.Analytics;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategoryList;
import app.config.SessionController;

import java.util.List;

public final class BopCategoryFormController extends BopFormController {
    public final FormController formController;

    public BopCategoryFormController(FormController formController, SessionController controller, BopCategoryList categories, BopCategory selectedCategory) {
        super(controller, categories, selectedCategory);
        this.formController = formController;
    }

    @Override
    public final List createEmptyList() {
        return new BopCategoryList();
    }

    @Override
    public final List wrapList(List list) {
        // The unchecked cast requires the list to be a BopCategoryList or null. Null yields an
        // empty CategoryList rather than a null list.
        BopCategoryList castedList = (BopCategoryList) list;
        return castedList == null ? new FormController.CategoryList() : new FormController.CategoryList(castedList);
    }

    @Override
    public final Analytics.Screen getBopType() {
        return Analytics.Screen.CHOOSE_BOP_CATEGORY;
    }

}

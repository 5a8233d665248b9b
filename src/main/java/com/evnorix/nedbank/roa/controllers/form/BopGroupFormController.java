/*
 * Specialises BopFormController for choosing a BOP group. It uses a BopCategoryList2 as the empty
 * list and wraps loaded lists in FormController.GroupList. It reports the CHOOSE_BOP_GROUP
 * analytics screen and keeps a reference to the owning FormController.
 */
package com.evnorix.nedbank.roa.controllers.form;

import analytics.Analytics;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategoryList2;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategoryOption;
import app.config.SessionController;

import java.util.List;

public final class BopGroupFormController extends BopFormController {

    public final FormController formController;

    public BopGroupFormController(FormController formController, SessionController controller, BopCategoryList2 options, BopCategoryOption selectedOption) {
        super(controller, options, selectedOption);
        this.formController = formController;
    }

    @Override
    public final List createEmptyList() {
        return new BopCategoryList2();
    }

    @Override
    public final List wrapList(List list) {
        // The list must be a BopCategoryList2 or null for this cast. Null becomes an empty
        // GroupList, so callers never receive null.
        BopCategoryList2 castedList = (BopCategoryList2) list;
        return castedList == null ? new FormController.GroupList() : new FormController.GroupList(castedList);
    }

    @Override
    public final Analytics.Screen getBopType() {
        return Analytics.Screen.CHOOSE_BOP_GROUP;
    }
}

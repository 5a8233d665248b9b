/*
 * Form section holding one content item: the prepaid field that the purchase view builds from this
 * section's view context and form state.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.views.FormSectionView;

import core.ViewContext;
import formkit.FormState;

public final class PrepaidSelectorView extends FormSectionView {
    public final PrepaidPurchaseController.PurchaseView controller;

    public PrepaidSelectorView(PrepaidPurchaseController.PurchaseView controller, ViewContext parent, FormState state) {
        super(parent, state);
        this.controller = controller;
        addContentItem(PrepaidPurchaseController.PurchaseView.createPrepaidField(controller, (ViewContext) viewContext, formState)).width = -1;
    }
}

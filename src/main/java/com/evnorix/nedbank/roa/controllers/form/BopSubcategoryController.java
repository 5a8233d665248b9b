/*
 * Feeds a list-choice screen of BOP subcategories: the base list controller gets the session,
 * category list model and parent category, and this subclass supplies an empty starting list,
 * wraps loaded results as form choices and names its analytics screen.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategoryList;

import java.util.List;

public final class BopSubcategoryController extends ListFormController {

	public final FormController form;

	public BopSubcategoryController(FormController form, SessionController session, BopCategoryList model, BopCategory bopCategory) {
		super(session, model, bopCategory);
		this.form = form;
	}

	@Override
	public final List getItems() {
		return new BopCategoryList();
	}

	@Override
	public final List wrapItems(List resultList) {
		// A null result becomes an empty Choices, so callers never receive null; any non-null
		// result must be a BopCategoryList or the cast throws.
		return resultList == null ? new FormController.Choices() : new FormController.Choices((BopCategoryList) resultList);
	}

	@Override
	public final AnalyticsTracker.Screen getScreen() {
		return AnalyticsTracker.Screen.CHOOSE_BOP_SUBCATEGORY;
	}
}

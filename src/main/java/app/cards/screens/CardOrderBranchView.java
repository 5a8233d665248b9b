/*
 * Shows the result after a card order. For cards collected at a branch, it places a find-branch
 * button above the standard OK button, and it records CARDS_ORDER_SUCCESS when constructed.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.controllers.ClickAction;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails.CardSource;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget;

import app.analytics.AnalyticsTracker.Screen;
import app.config.SessionViewFactory;

public final class CardOrderBranchView extends SuccessController.SuccessView
{
	public final CardOrderController controller;

	public CardOrderBranchView(CardOrderController orderController, SessionViewFactory parent)
	{
		controller = orderController;
		orderController.super(parent);
		orderController.getSession().getAnalyticsTracker().trackScreen(Screen.CARDS_ORDER_SUCCESS, orderController.serviceContext);
	}

	@Override
	public final void addOkButton()
	{
		// cards picked up at a branch get an extra button to find one
		if (CardSource.BRANCH.equals(controller.card.getSource()))
		{
			SessionViewFactory factory = context;
			LocalizedTextView findBranchBtn = androidx.activity.e_2.f(factory, factory);
			findBranchBtn.setTitleKey("find_branch");
			findBranchBtn.setAction(new ClickAction(26, this));
			LinearWidget.LayoutParams layoutParams =
					(LinearWidget.LayoutParams)container.add(findBranchBtn);
			int margin = horizontalMargin;
			// Only the side margins and the bottom margin are set, and they come from the base
			// view's horizontal and vertical margin fields.
			layoutParams.setMargins(margin, 0, margin, 0);
			layoutParams.bottomMargin = verticalMargin;
			layoutParams.width = LinearWidget.LayoutParams.MATCH_PARENT;
		}

		// Called last, so the OK button follows the branch button when there is one. Cards from
		// any other source get only the OK button.
		super.addOkButton();
	}
}

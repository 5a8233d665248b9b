/*
 * Adds a reorder button below the standard cancel-success content and records the success screen
 * for analytics when the view is constructed.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbanklib.views.SecondaryButton;
import com.evnorix.zendroid.views.LinearWidget;

import app.analytics.AnalyticsTracker.Screen;
import app.config.SessionViewFactory;

public final class CardCancelSuccessView extends SuccessController.SuccessView
{
	public final CardCancelSuccessController controller;

	public CardCancelSuccessView(CardCancelSuccessController successController, SessionViewFactory parent)
	{
		controller = successController;
		successController.super(parent);
		successController.getSession().getAnalyticsTracker().trackScreen(Screen.CARDS_CANCEL_SUCCESS, successController.serviceContext);
	}

	@Override
	public final void addExtraViews()
	{
		final int p = context.session.getDimension("content.padding");
		final SessionViewFactory factory = context;
		final SecondaryButton reorder = new SecondaryButton(factory);
		reorder.setTitleKey("reorder_button");
		reorder.setAction(new com.google.android.material.search.a_2(20, this));
		LinearWidget.LayoutParams params = (LinearWidget.LayoutParams)container.add(reorder);
		// The last spacing argument is half of p, and integer division rounds it down. For p = 16
		// it is 8, and for p = 15 it is 7.
		params.setSpacing(p, p, p, p / 2);
		// The button stretches across the container's full width.
		params.width = LinearWidget.LayoutParams.MATCH_PARENT;
	}
}

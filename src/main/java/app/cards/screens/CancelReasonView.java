/*
 * Builds the form screen where a user picks why a card is being cancelled, and records the
 * cancel-card analytics screen as soon as the view is constructed. The view is an inner form view
 * of its CardCancelController, so the controller must exist before it. The picker it lays out is
 * given the controller's reasons binding, which the controller commits together with the rest of
 * the form.
 */
package app.cards.screens;

import android.view.Gravity;

import com.evnorix.nedbank.roa.views.OptionPicker;
import com.evnorix.nedbank.roa.ws.model.card.CardCancellation.CancelReason;
import com.evnorix.nedbanklib.views.FormLayout;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.analytics.AnalyticsTracker.Screen;
import app.context.ActivityContext;
import payment.model.NamedOption;
import app.cards.ws.CancelCardRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class CancelReasonView extends AbstractFormController<CancelCardRequest>.FormView
{
	public final CardCancelController parentController;

	public CancelReasonView(CardCancelController c, SessionViewFactory parent)
	{
		parentController = c;
		c.super(parent);

		c.getSession().getAnalyticsTracker().trackScreen(Screen.CARDS_CANCEL, c.serviceContext);
	}

	@Override
	public final void layoutContent(FormLayout layout)
	{
		// Both paddings come from session dimension keys: p sets the title's horizontal padding
		// and the picker's horizontal padding, while vpad sets only the title's top and bottom.
		final int p = context.session.getDimension("content.padding"),
				vpad = context.session.getDimension("card_cancel_title_vertical_padding");
		// The form's own padding is zeroed so the title band's background reaches the edges, and
		// side spacing is applied to each child instead.
		layout.setHorizontalPadding(0);
		layout.setVerticalPadding(0);

		final ActivityContext factory = context;
		final VerticalLayoutBuilder verticalLayoutBuilder = new VerticalLayoutBuilder(factory);
		verticalLayoutBuilder.setBackgroundKey("list_item_background");
		{
			SessionViewFactory labelFactory = (SessionViewFactory)factory.child("label");
			final StyledTextBuilder titleLabel = new StyledTextBuilder(labelFactory);
			titleLabel.view.setPadding(p, vpad, p, vpad);
			titleLabel.setTextKey("reason", new String[0]);
			titleLabel.setTextGravity(Gravity.CENTER);
			verticalLayoutBuilder.add(titleLabel).width = LinearWidget.LayoutParams.MATCH_PARENT;
		}

		// The picker offers every CancelReason value and is handed the controller's reasons
		// binding, which commit later reads.
		final OptionPicker<CancelReason> picker =
				new OptionPicker<>(context, parentController.reasons, CancelReason.values());

		// the first reason is preselected
		final NamedOption firstOption = picker.options[0];
		picker.selection.update(firstOption);
		// The title block is added before the picker, so it sits above it.
		layout.add(verticalLayoutBuilder).width = LinearWidget.LayoutParams.MATCH_PARENT;
		picker.setHorizontalPadding(p);
		layout.add(picker).width = LinearWidget.LayoutParams.MATCH_PARENT;
	}
}

/*
 * Lays out the confirmation content for freezing or unfreezing a card. It is a centred column
 * holding a freeze icon, a header and a message, with all text taken from keys under the freeze or
 * unfreeze child factory. The owning controller's flag picks the message key, and the tracked
 * screen follows the same flag through getScreen.
 */
package app.cards.screens;

import android.view.Gravity;
import android.widget.ImageView;

import com.evnorix.nedbanklib.views.FormLayout;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.cards.ws.FreezeCardRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class FreezeCardView extends AbstractFormController<FreezeCardRequest>.FormView
{
	public final CardFreezeController parentController;

	public FreezeCardView(CardFreezeController parent, SessionViewFactory parentViewFactory)
	{
		parentController = parent;
		parent.super(parentViewFactory);

		parent.getSession().getAnalyticsTracker().trackScreen(parent.getScreen(),
				parent.serviceContext);
	}

	@Override
	public final void layoutContent(FormLayout layout)
	{
		final int p = context.session.getDimension("content.padding");
		final SessionViewFactory factory = context;
		VerticalLayoutBuilder prototype = new VerticalLayoutBuilder(factory);
		prototype.setGravity(Gravity.CENTER_VERTICAL);
		// The column fills the form and centres its children vertically.
		LinearWidget.LayoutParams params = (LinearWidget.LayoutParams)layout.add(prototype);
		params.width = LinearWidget.LayoutParams.MATCH_PARENT;
		params.height = LinearWidget.LayoutParams.MATCH_PARENT;

		ImageWidget image = new ImageWidget(factory);
		image.setImage("ic_icofreeze2");
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (LinearWidget.LayoutParams)prototype.add(image);
		// The icon gets p on three sides and 2 × p on the fourth. With p = 16, that is 16, 16, 16
		// and 32.
		params.setSpacing(p, p, p, 2 * p);
		// Width and height both use the chat_avatar_big dimension, so the icon is square, and
		// FIT_XY stretches the image to fill that square.
		params.height = params.width =
				context.session.getDimension("chat_avatar_big");
		params.setLayoutGravity(Gravity.CENTER_HORIZONTAL);

		StyledTextBuilder header = new StyledTextBuilder(factory);
		header.setTextKey("screen_header", new String[0]);
		header.setTextStyle("text_large");
		header.setTextGravity(Gravity.CENTER);
		params = (LinearWidget.LayoutParams)prototype.add(header);
		params.setMargins(p, 0, p, 0);
		params.setLayoutGravity(Gravity.CENTER_HORIZONTAL);

		StyledTextBuilder msg = new StyledTextBuilder(factory);
		// A freeze flag of true picks screen_msg1, and false picks screen_msg.
		msg.setTextKey(parentController.freeze ? "screen_msg1" : "screen_msg", new String[0]);
		msg.setTextStyle("text_small");
		msg.setTextGravity(Gravity.CENTER);
		params = (LinearWidget.LayoutParams)prototype.add(msg);
		params.setMargins(p, p, p, p);
		params.setLayoutGravity(Gravity.CENTER_HORIZONTAL);
	}
}

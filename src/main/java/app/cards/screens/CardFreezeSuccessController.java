/*
 * Confirms a finished freeze or unfreeze with the stock success view and chooses texts under
 * cards.freeze or cards.unfreeze from the flag. It records its screen when the view is created,
 * because it has no view subclass of its own. When done, it finishes with Boolean.TRUE.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.controllers.TrackedController;
import com.evnorix.zendroid.views.ZenAbstractView;

import app.analytics.AnalyticsTracker.Screen;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class CardFreezeSuccessController extends SuccessController implements TrackedController
{
	public final boolean freeze;

	public CardFreezeSuccessController(SessionController session, boolean freeze)
	{
		super(session);
		this.freeze = freeze;
	}

	@Override
	public final ZenAbstractView<SessionViewFactory> createSessionView(SessionViewFactory parent)
	{
		final SuccessController.SuccessView view =
				new SuccessController.SuccessView(
						(SessionViewFactory)parent.child("cards." + (freeze ? "freeze" : "unfreeze")));
		getSession().getAnalyticsTracker().trackScreen(getScreen(), serviceContext);
		return view;
	}

	@Override
	public final void done()
	{
		finishWith(Boolean.TRUE);
	}

    @Override
    public final Screen getScreen()
    {
        // True maps to CARDS_FREEZE_SUCCESS and false maps to CARDS_UNFREEZE_SUCCESS, which
        // matches the child key used for the view.
        return freeze ?
                Screen.CARDS_FREEZE_SUCCESS : Screen.CARDS_UNFREEZE_SUCCESS;
    }
}

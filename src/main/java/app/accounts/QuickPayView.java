/*
 * Lays out the quick pay tab: an extra AvoTile on top when the profile country is Namibia, then
 * the model's content filling the container, with keyboard dismissal enabled on it.
 */
package app.accounts;

import android.widget.LinearLayout;

import app.analytics.ViewFocusUtil;
import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.AvoTile;
import com.evnorix.nedbank.roa.views.BaseTabsView;
import com.evnorix.nedbank.roa.ws.model.Country;

import java.io.Serializable;

public final class QuickPayView extends BaseTabsView<Serializable> {
  public final QuickPayScreen parent;

  public QuickPayView(QuickPayScreen parent, SessionViewFactory viewFactory, BaseScreenController screen, SessionViewFactory rootFactory) {
    super(viewFactory, screen);
    this.parent = parent;
    if (Country.NAMIBIA.equals(((SessionController) parent.getSession()).profileStore.state.getValue().getCountry())) {
      // The tile's size argument is 12.0 on tablets and 4.8 otherwise; a width of -1 is
      // MATCH_PARENT.
      LinearLayout.LayoutParams contentLp = addContentItem(new AvoTile((SessionViewFactory) context, parent.getSession().isTablet() ? 12.0D : 4.8D));
      contentLp.width = -1;
    }

    QuickPayModel model = parent.quickPayModel;
    // The content is built from the root factory rescoped to "quick_pay", not from the factory
    // passed to super; -1 in both dimensions makes it match its parent.
    LinearLayout.LayoutParams contentLp = addContentItem(model.new Content((SessionViewFactory) rootFactory.withPath("quick_pay")));
    contentLp.width = -1;
    contentLp.height = -1;
    ViewFocusUtil.enableKeyboardDismiss(contentContainer.view);
  }
}

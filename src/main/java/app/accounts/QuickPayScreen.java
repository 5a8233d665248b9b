/*
 * Screen controller for quick pay: it creates a QuickPayModel from the session and registers it as
 * a child, then builds a QuickPayView from a factory scoped to "quick_pay" plus the unscoped one.
 */
package app.accounts;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;

public final class QuickPayScreen extends SimpleController {
  public final QuickPayModel quickPayModel;

  public QuickPayScreen(SessionController session) {
    super(session);
    // The model is created here because createView reads it through the view.
    quickPayModel = new QuickPayModel(getSession());
    children.addChild(quickPayModel);
  }

  @Override
  public final Selectable createView(ActivityContext context) {
    SessionViewFactory factory = (SessionViewFactory) context;
    return new QuickPayView(this, (SessionViewFactory) factory.withPath("quick_pay"), this, factory);
  }

  @Override
  public final int getTabIndex() {
    return 3;
  }
}

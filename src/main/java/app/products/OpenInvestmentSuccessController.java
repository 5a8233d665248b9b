/*
 * Success screen for an opened investment. It builds a success page under the "open_investment"
 * path. Each time the view is created it records OPEN_INVESTMENT_SUCCESS with the tracking name
 * and logs event 31, matching getCount.
 */
package app.products;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.ItemCounter;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;
import app.more.MoreScreen;
import navigation.ServiceTask;

public final class OpenInvestmentSuccessController extends SuccessController implements ProductSource, ItemCounter {
   public OpenInvestmentSuccessController(SessionController context) {
      super(context);
   }

   @Override
   public final int getCount() {
      return 31;
   }

   @Override
   public final AnalyticsTracker.Screen getEventType() {
      return AnalyticsTracker.Screen.OPEN_INVESTMENT_SUCCESS;
   }

   @Override
   public final Selectable<SessionViewFactory> createSessionView(SessionViewFactory factory) {
      SessionViewFactory page;
      page = factory.withPath("open_investment");
      SuccessController.SuccessPage pageProvider = new SuccessController.SuccessPage(page);
      this.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.OPEN_INVESTMENT_SUCCESS,
              trackingName);
      this.getContext().getAppsFlyerTracker().trackEvent(31, null, null);
      return pageProvider;
   }

   @Override
   public final void goBack() {
      ServiceTask task = new MoreScreen(this.getContext());
      // The task is passed as its own navigation target, with 4.
      task.navigate(task, 4);
   }
}

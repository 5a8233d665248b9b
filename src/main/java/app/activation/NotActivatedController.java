/*
 * Controller for the screen shown while the app is not activated. On construction it checks the
 * session handler for a pending loan or investment request and, if either is set, posts work for
 * itself onto the main thread. Its two actions each build a new controller from the same session
 * and navigate to it, one for activation and one for demo mode. It builds the screen view under
 * the "navigation.not_activated" path, reports the not-activated analytics screen, and returns
 * fixed values for count and stage.
 */
package app.activation;

import app.analytics.AnalyticsTracker;
import app.util.MainThread;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.investments.requests.InvestmentCalculatorRequest;
import app.loans2.LoanRequestRequest;
import app.observable.BooleanValue;
import com.evnorix.nedbank.roa.controllers.ControllerHost;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;
import navigation.PositionCounter;

public final class NotActivatedController extends SimpleController implements PositionCounter, ProductSource {
   /**
    * Starts false; SettingsOpenHandler sets it to true when it receives any non-null value other
    * than 2.
    */
   public final BooleanValue navigationRequested = new BooleanValue(false);
   public final int stage;

   public NotActivatedController(SessionController session) {
      super(session);
      this.stage = 0;
      LoanRequestRequest loanRequest = session.getHandler().loanRequest;
      InvestmentCalculatorRequest investmentRequest = session.getHandler().investmentRequest;
      if (loanRequest != null || investmentRequest != null) {
         // Posted only when at least one request is pending; the second argument is false.
         MainThread.post(new com.appsflyer.internal.c_2(15, this), false);
      }
   }

   /** Opens the first step of the activation. */
   public final void startActivation() {
      ActivationStartController task = new ActivationStartController(getContext());
      task.navigate(task, 0);
   }

   /** Opens the app in demo mode. */
   public final void startDemo() {
      activation.DemoController task = new activation.DemoController(getContext());
      task.navigate(task, 0);
   }

   @Override
   public final Selectable createView(ActivityContext context) {
      SessionViewFactory factory = (SessionViewFactory)context;
      // Passes this controller twice, once as the controller and once as the last argument.
      return new NotActivatedView(this, factory.withPath("navigation.not_activated"), this);
   }

   @Override
   public final AnalyticsTracker.Screen getEventType() {
      return AnalyticsTracker.Screen.NAVIGATION_NOT_ACTIVATED;
   }

   @Override
   public final int count() {
      return 1;
   }

   @Override
   public final int getStage() {
      return 4;
   }
}

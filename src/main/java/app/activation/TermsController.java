/*
 * Dialog controller with a boolean result that holds the title and body of a terms text and shows
 * them in a TermsView.
 */
package app.activation;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.zendroid.views.Selectable;

public final class TermsController extends DialogController<Boolean> {
   public final String body;
   public final String title;

   public TermsController(SessionController session, String title, String body) {
      super(session);
      this.title = title;
      this.body = body;
   }

   @Override
   public final DialogController<Boolean>.DialogScreen createView(SessionViewFactory factory) {
      // Both createView variants build the same view, passing one factory as both the dialog
      // factory and the label factory.
      return new TermsView(this, factory, factory);
   }

   @Override
   public final Selectable createView(ActivityContext context) {
      // The context must be a SessionViewFactory for this cast to succeed.
      SessionViewFactory factory = (SessionViewFactory)context;
      return new TermsView(this, factory, factory);
   }
}

/*
 * Abstract base for public screens whose view is a PublicView built from the session view factory
 * scoped to the "public" path; subclasses cannot change this because createView is final.
 */
package app.activation;

import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;

public abstract class PublicController extends SimpleController {
   public PublicController(app.config.SessionController session) {
      super(session);
   }

   @Override
   public final Selectable createView(ActivityContext context) {
      // The context must be a SessionViewFactory, or the cast throws.
      SessionViewFactory factory = (SessionViewFactory)context;
      SessionViewFactory publicFactory = factory.withPath("public");
      return new PublicView(this, publicFactory);
   }
}

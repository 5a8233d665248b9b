/*
 * Header-style view for an activation step that keeps its step controller and builds on the
 * session view factory and screen it is given.
 */
package app.activation;

import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import java.io.Serializable;

public final class ActivationFormView extends NavigationHeaderView<Serializable> {
   public final ActivationStepController controller;

   public ActivationFormView(
      ActivationStepController controller,
      SessionViewFactory factory,
      BaseScreenController screen
   ) {
      super(factory, screen);
      this.controller = controller;
      // Hides the close control, so this form's header offers no close action.
      this.setCloseVisible(false);
   }
}

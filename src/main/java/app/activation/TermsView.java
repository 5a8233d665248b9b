/*
 * Dialog screen that shows a terms title and a styled text body for a TermsController.
 */
package app.activation;

import app.config.SessionViewFactory;
import app.observable.StringValue;
import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;

public final class TermsView extends DialogController<Boolean>.DialogScreen {
   public final TermsController controller;

   public TermsView(TermsController controller, SessionViewFactory factory, SessionViewFactory labelFactory) {
      controller.super(factory);
      this.controller = controller;
      StringValue titleValue = new StringValue(0);
      // The value is bound first and then given the controller's title.
      this.bindValue(titleValue);
      titleValue.setValue(controller.title);
      StyledTextBuilder label = new StyledTextBuilder(labelFactory);
      label.setText(controller.body);
      LinearWidget.LinearWidgetParams params = this.createParams(label);
      // The body gets an equal margin of getPadding() on all four sides.
      int padding = this.getPadding();
      params.setMargins(padding, padding, padding, padding);
      // A size of -1 is Android's MATCH_PARENT, so the body fills the dialog width and height
      // inside that margin.
      params.width = -1;
      params.height = -1;
   }
}

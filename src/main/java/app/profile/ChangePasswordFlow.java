/*
 * Success step shown after a password change. It is built with the
 * "msg/client_password_update_result" message and renders a SuccessPage from the "change_password"
 * view. Going back ends the flow by setting its result to Boolean.TRUE.
 */
package app.profile;

import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

public final class ChangePasswordFlow extends SuccessController {

  ChangePasswordFlow(SessionController context) {
    super(context, "msg/client_password_update_result");
  }

  @Override
  public final Selectable<SessionViewFactory> createSessionView(SessionViewFactory provider) {
    return new SuccessPage(provider.findView("change_password"));
  }

  @Override
  public final void goBack() {
     setResult(Boolean.TRUE);
  }
}

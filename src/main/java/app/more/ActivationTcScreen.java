/*
 * Opens the activation terms document at the given url and puts its title into loadState: the
 * activation.start.tc resource string with its first letter capitalised.
 */
package app.more;

import androidx.annotation.NonNull;

import app.analytics.StringUtil;
import app.config.SessionController;
import com.evnorix.nedbank.roa.controllers.DocumentViewController;

public class ActivationTcScreen extends DocumentViewController {
    public ActivationTcScreen(SessionController controller, @NonNull String url) {
        super(controller, url, 3);
        String title = StringUtil.capitalizeFirst(getController().resources.getString("activation.start.tc"));
        loadState.setValue(title);
    }
}

/*
 * Hands the session, tabs and listener to ActionController and always reports five items,
 * independent of the tabs list's size.
 */
package app.analytics;

import java.util.List;

import app.config.SessionController;
import app.ui.actions.ActionController;

import com.appsflyer.internal.j_2;

public final class SecondaryPagerAdapter extends ActionController {
    public SecondaryPagerAdapter(SessionController context, List tabs, j_2 listener) {
        super(context, tabs, listener);
    }

    @Override
    public final int getCount() {
        return 5;
    }
}

/*
 * Passes the session, tab list and listener to ActionController and reports a fixed count of five,
 * however many tabs the list holds.
 */
package app.analytics;

import java.util.List;

import app.config.SessionController;
import app.ui.actions.ActionController;

import com.google.android.material.datepicker.c_2;

public final class MonthPagerAdapter extends ActionController {
    public MonthPagerAdapter(SessionController context, List tabs, c_2 listener) {
        super(context, tabs, listener);
    }

    @Override
    public final int getCount() {
        return 5;
    }
}

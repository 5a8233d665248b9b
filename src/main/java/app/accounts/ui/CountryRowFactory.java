/*
 * A checkable list cell whose content is a new CountryRow for each activity passed to
 * createContent.
 */
package app.accounts.ui;

import com.evnorix.nedbank.roa.views.CheckableLayout;
import com.evnorix.zendroid.views.ZenView;

import app.config.SessionViewFactory;

public final class CountryRowFactory extends CheckableLayout {
    @Override
    public final ZenView createContent(SessionViewFactory activity) {
        return new CountryRow(activity);
    }

    protected CountryRowFactory() {
        super(null);
    }
}

/*
 * Shows an account's name and a favourite switch, with texts under "account.settings", tracked as
 * ACCOUNT_DETAIL_MORE. A child AccountFavouriteController built for this account owns the
 * favourite state. The switch is bound to that state, and a tap on the row calls its toggle, so
 * the switch changes only when the controller's value changes.
 */
package app.products;

import android.view.Gravity;
import android.view.ViewGroup;

import app.accounts2.AccountFavouriteController;
import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ZenSwitch;

import java.io.Serializable;

/**
 * The account's settings (the more menu's "Settings"): whether the account is a favourite, which
 * the bank keeps; a tap on the row sends the other choice.
 */
public final class AccountSettingsController extends SimpleController implements ProductSource {
    private static final long serialVersionUID = -2273301863786470329L;

    public final Account account;

    public final AccountFavouriteController favourite;

    public AccountSettingsController(SessionController session, Account account) {
        super(session);
        this.account = account;
        // Added to children so the view can bind to its favourite value below.
        favourite = new AccountFavouriteController(session, account);
        children.addChild(favourite);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACCOUNT_DETAIL_MORE;
    }

    @Override
    public final Selectable createView(SessionViewFactory factory) {
        return new SettingsView(factory.withPath("account.settings"));
    }

    public final class SettingsView extends NavigationHeaderView<Serializable> {
        public SettingsView(SessionViewFactory factory) {
            super(factory, AccountSettingsController.this);
            AccountSettingsController.this.title.setValue(factory.session.getString("title"));
            int spacing = getSpacing();
            StyledTextBuilder name = new StyledTextBuilder(factory);
            // The account's name is plain text, not a resource key.
            name.setText(account.getAccountName());
            // Zero bottom margin keeps the name close to the favourite row, which adds its own top
            // spacing.
            addRow(name).setMargins(spacing, spacing, spacing, 0);
            HorizontalLayout row = new HorizontalLayout(factory);
            StyledTextBuilder label = new StyledTextBuilder(factory);
            label.setFormattedText("favourite");
            LinearWidget.LinearWidgetParams labelParams = row.addViewFrom(label);
            // Width 0 with weight 1 gives the label all the width the switch leaves, which pushes
            // the switch to the row's end.
            labelParams.width = 0;
            labelParams.weight = 1;
            labelParams.setGravity(Gravity.CENTER_VERTICAL);
            ZenSwitch toggle = factory.createSwitch();
            toggle.bind(favourite.favourite);
            // The switch shows what the bank holds; the row's tap asks the bank to change it.
            toggle.view.setClickable(false);
            row.addViewFrom(toggle).setGravity(Gravity.CENTER_VERTICAL);
            // The switch takes no clicks, so a tap anywhere on the row, including over the switch,
            // goes to toggle.
            row.setOnClick(v -> favourite.toggle());
            addRow(row).setMargins(spacing, spacing, spacing, spacing);
            StyledTextBuilder description = new StyledTextBuilder(factory);
            description.setFormattedText("favourite_description");
            LinearWidget.LinearWidgetParams descriptionParams = addRow(description);
            // Zero top margin places the description directly under the favourite row.
            descriptionParams.setMargins(spacing, 0, spacing, spacing);
            descriptionParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}

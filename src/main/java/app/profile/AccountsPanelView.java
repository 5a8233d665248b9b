/*
 * Builds the show/hide accounts panel. It adds one row holding a list loader for the screen's
 * accountList, built with this view's factory, and stretches that row to fill the panel in both
 * directions. It then reports a SHOW_HIDE_ACCOUNTS screen view to the analytics tracker under the
 * screen's key.
 */
package app.profile;

import android.widget.LinearLayout;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;

import java.io.Serializable;

public final class AccountsPanelView extends NavigationHeaderView<Serializable> {
  public final AccountsScreen screen;


    /**
   * Builds the panel content.
   */
  public AccountsPanelView(
    AccountsScreen screen,
    SessionViewFactory provider,
    BaseScreenController controller) {
    super(provider, controller);
    this.screen = screen;

    AccountsScreen.AccountList accountList = screen.accountList;
    SessionViewFactory local = this.factory;

    // addRow returns the new row's layout params, so changing them here sizes the list row.
    LinearLayout.LayoutParams params = addRow(new AsyncListController.ListLoader<>(local, accountList));
    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
    params.height = LinearLayout.LayoutParams.MATCH_PARENT;


    screen.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.SHOW_HIDE_ACCOUNTS, screen.screenKey);
  }

}

/*
 * Reacts to integer signals for the account list: 1 refreshes the list unless the screen has
 * flagged the next refresh to be skipped, 2 scrolls the recycler back to the top, and other values
 * are ignored.
 */
package app.accounts;

import androidx.recyclerview.widget.RecyclerView;

import app.observable.ObservableValue;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class AccountScrollCallback extends Observables.ValueCallback<Integer> {
  public final AccountScreen screen;
  public final AsyncListController.ListHolder list;

  public AccountScrollCallback(AccountScreen screen, LifecycleBinding binding, ObservableValue observable, AsyncListController.ListHolder list) {
    binding.super(observable);
    this.screen = screen;
    this.list = list;
  }

  @Override
  public final void onChanged(EventValue<Integer> event) {
    switch (event.getValue()) {
      case 1:
        // FlagOnFalseCallback sets this flag and it is cleared here, so it swallows exactly one
        // refresh.
        if (screen.suppressNext) {
          screen.suppressNext = false;
        } else {
          list.refresh();
        }
        break;
      case 2:
        list.frame.recycler.scrollToPosition(0);
        break;
      default:
        break;
    }
  }
}

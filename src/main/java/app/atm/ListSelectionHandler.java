/*
 * Resets the ATM results list when the filter changes. For each filter value it derives a
 * FilterConfig and compares it with the last config stored on the locator screen's listState,
 * reached through this$1.this$0.
 */
package app.atm;

import android.widget.ListView;

import app.observable.ObservableValue;

import com.evnorix.nedbank.roa.model.atm.AtmFilter;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ListWidget;

import app.observable.EventValue;
import app.observable.Observables;

import app.util.AnnotationUtils;

public final class ListSelectionHandler extends Observables.ValueCallback<AtmFilter> {
    public final AtmLocatorScreen.LocatorView.ResultsView parent;
    public final ListWidget listView;

    public ListSelectionHandler(AtmLocatorScreen.LocatorView.ResultsView parent, LifecycleBinding lifecycleBinding, ObservableValue filter, ListWidget listView) {
      lifecycleBinding.super(filter);
      this.parent = parent;
      this.listView = listView;
    }

    @Override
    public final void onChanged(EventValue<AtmFilter> eventValue) {
      AtmFilter.FilterConfig config = eventValue.getValue().toConfig();
      AtmLocatorScreen.LocatorView.ResultsView resultsView = parent;
      // Scroll the list back to the top only when the filter really changed.
      if (!AnnotationUtils.equal(resultsView.this$1.this$0.listState.lastFilter, config)) {
        ((ListView) listView.view).setSelectionFromTop(0, 0);
        // Storing the config means later notifications with an equal config leave the scroll
        // position where the user put it.
        resultsView.this$1.this$0.listState.lastFilter = config;
      }
    }
  }

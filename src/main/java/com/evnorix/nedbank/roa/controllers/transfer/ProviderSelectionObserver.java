/*
 * Follows the selected tab of TransferTabsController. When the selection moves to another tab, it
 * records an analytics screen for that tab's controller if the controller provides one, then makes
 * the matching page current.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

public final class ProviderSelectionObserver extends paging.ObservingScope.AutoObserver<Integer> {
  public ProviderSelectionObserver(TransferTabsController parent, paging.ObservingScope invokeTracker, properties.Property innerContext) {
    invokeTracker.super(innerContext);
    this.controller = parent;
  }

  @Override
  public final void onChanged(binding.ValueEvent<Integer> event) {
    if ((event != null) && (event.getValue() != null)) {
      TransferTabsController parent = controller;
      // With no tabs, the event is dropped and selectedIndex keeps its old value.
      if (parent.adapter.getCount() <= 0) {
        return;
      }
      // The change test uses event.getIndex(), but the tab is looked up by the event's value; an
      // event whose index equals the stored one only re-stores it.
      if (selectedIndex != event.getIndex()) {
        paging.PageController provider = ((tabs.Tab) parent.getTabs().get(event.getValue().intValue())).controller;
        if (provider instanceof com.evnorix.nedbank.roa.controllers.AnalyticsScreen) {
          final com.evnorix.nedbank.roa.controllers.AnalyticsScreen p = (com.evnorix.nedbank.roa.controllers.AnalyticsScreen) provider;
          ((appcore.AppController) parent.getAppController()).getScreenTracker().trackScreen(p.getAnalyticsScreen(), p.getUuid());
        }
        parent.currentPage.setValue(parent.getPageAt(event.getValue().intValue()));
      }
      selectedIndex = event.getIndex();
    }
  }

  public final TransferTabsController controller;
  public int selectedIndex;
}

/*
 * Pager adapter that serves the tabs of a TransferTabsController. Both the count and each page are
 * read from getTabs on every call, so they follow the current tab list.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

public final class TransferPagerAdapter extends paging.PageAdapter<appcore.AppController, appcore.AppContext> {
  public TransferPagerAdapter(TransferTabsController self, paging.PagerHost parent) {
    super(parent);
    this.controller = self;
  }

  @Override
  public final paging.PageController<appcore.AppController, appcore.AppContext> getPage(int tabIndex) {
    return ((tabs.Tab) controller.getTabs().get(tabIndex)).controller;
  }

  @Override
  public final int getCount() {
    return controller.getTabs().size();
  }

  public final TransferTabsController controller;
}

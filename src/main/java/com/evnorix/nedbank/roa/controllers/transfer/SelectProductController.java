/*
 * Selection screen listing prepaid products for a product page. It passes the items to
 * SelectionController and titles the screen with the "select_product" key.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import java.util.ArrayList;

public final class SelectProductController extends com.evnorix.nedbank.roa.controllers.SelectionController<com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product> {
  public SelectProductController(PrepaidForm.ProductPage parent, appcore.AppController pc, ArrayList<com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product> items) {
    super(pc, items);
    this.parent = parent;
  }

  @Override
  public final String getTitleKey() {
    return "select_product";
  }

  public final PrepaidForm.ProductPage parent;
}

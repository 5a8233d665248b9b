/*
 * Waits for the prepaid product list to load and then fills the product page's product field with
 * the loaded items.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

public final class PrepaidProductsObserver extends paging.ObservingScope.AutoObserver<paging.LoadResult<com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product>> {
  public PrepaidProductsObserver(PrepaidForm.ProductPage owner, paging.ObservingScope invokeTracker, properties.Property innerContext) {
    invokeTracker.super(innerContext);
    this.parent = owner;
  }

  @Override
  public final void onChanged(binding.ValueEvent<paging.LoadResult<com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product>> event) {
    if ((event !=null) && (event.getValue() !=null)) {
      // Unbinds on the first non-null result, whether it succeeded or not, so options are set at
      // most once; a failed load or null data leaves the field unchanged.
      unbind();
      if (event.getValue().isSuccessful() && (event.getValue().data != null)) {
        parent.fields.productField.setOptions(event.getValue().data);
      }
    }
  }

  public final PrepaidForm.ProductPage parent;
}

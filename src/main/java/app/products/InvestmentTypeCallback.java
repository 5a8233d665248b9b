/*
 * Lifecycle-bound callback that copies a chosen investment type into the open-investment request.
 * The type goes in as its string localized with the view's context.
 */
package app.products;

import com.evnorix.nedbank.roa.ws.model.more.apply.InvestmentTypeOption;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.PersistentValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class InvestmentTypeCallback extends Observables.ValueCallback<InvestmentTypeOption> {
   public final OpenInvestmentView view;

   public InvestmentTypeCallback(OpenInvestmentView view, LifecycleBinding binder, PersistentValue observable) {
      binder.super(observable);
      this.view = view;
   }

   @Override
   public final void onChanged(EventValue<InvestmentTypeOption> result) {
      // Null events and null values are skipped, so clearing the choice leaves the request's last
      // type in place.
      if(null != result && result.getValue() != null) {
         OpenInvestmentView view = this.view;
         InvestmentTypeOption investmentType = result.getValue();
         view.controller.request.setInvestmentType(investmentType.toLocalizedString(view.context));
      }
   }
}

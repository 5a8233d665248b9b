/*
 * Ties a boolean value to a view's lifecycle and finishes the hosting activity once that value
 * becomes true.
 */
package app.activation;

import android.app.Activity;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class NotActivatedDialogHandler extends Observables.ValueCallback<Boolean> {
   public final NotActivatedView view;

   public NotActivatedDialogHandler(
      NotActivatedView view, LifecycleBinding lifecycle, BooleanValue value
   ) {
      lifecycle.super(value);
      this.view = view;
   }

   @Override
   public final void onChanged(EventValue<Boolean> event) {
      // Null or false leaves the activity open; the view factory's context must be an Activity or
      // the cast fails.
      if (event.getValue() != null && event.getValue()) {
         ((Activity)this.view.viewFactory.context).finish();
      }

   }
}

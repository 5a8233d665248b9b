/*
 * Watches an Integer value. On each non-null change it sets a list section's padding to the
 * session's "content.padding" dimension plus half the new value.
 */
package app.ralvetia;

import app.config.SessionController;
import app.events.Binder;
import app.observable.EventValue;
import app.observable.ValueSource;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class HalfPaddingHandler extends Binder.ValueCallback<Integer> {
    public final PaddingController outer;
    public final AsyncListController.Section target;

    public HalfPaddingHandler(PaddingController paddingController, LifecycleBinding binding, ValueSource source, AsyncListController.Section section) {
        binding.super(source);
        this.outer = paddingController;
        this.target = section;
    }

    @Override
    public void onChanged(EventValue<Integer> e) {
        // Null values are ignored, so the previous padding stays in place.
        if (e.getValue() != null) {
            // Integer division truncates: a value of 25 gives 12, so with a content padding of 16
            // the section padding becomes 28. Negative values round toward zero, so -5 gives -2.
            int halfValue = e.getValue().intValue() / 2;
            this.target.setPadding(((SessionController) this.outer.getSession()).resources.getDimension("content.padding") + halfValue);
        }
    }
}

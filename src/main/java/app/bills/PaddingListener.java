/*
 * Keeps a list's content padding in step with an integer value. On each change, the padding
 * becomes half the value plus the content.padding dimension, read through the owner's session
 * resources.
 */
package app.bills;

import app.config.SessionController;
import app.events.EventBinder;
import app.observable.EventValue;
import app.values.IntValue;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class PaddingListener extends EventBinder.ValueCallback<Integer> {
    public final PaymentsListController owner;
    public final AsyncListController.ContentView callback;

    public PaddingListener(PaymentsListController owner, LifecycleBinding binding, IntValue value,
            AsyncListController.ContentView callback) {
        binding.super(value);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        // Null values are ignored, so the padding keeps its last setting. For example, 41 with a
        // 16 dimension gives 41 / 2 = 20, then 20 + 16 = 36.
        if (eventValue.getValue() != null) {
            int halfWidth = eventValue.getValue() / 2;
            int padding = ((SessionController) this.owner.getSession()).resources.getDimension("content.padding");
            this.callback.setContentPadding(halfWidth + padding);
        }
    }
}

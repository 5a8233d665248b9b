/*
 * Finishes one online-purchases toggle request started by SecondaryToggleTask. On success it
 * stores the sent value as the task's last confirmed value and sets it on the card. On failure it
 * logs the error through the session controller and refreshes the screen.
 */
package app.account.settings;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.observable.Observables;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class SecondaryToggleCallback extends Observables.Callback {
    public final boolean value;
    public final SecondaryToggleTask task;

    /**
     * Building the object is what subscribes it: the superclass is created as an inner object of
     * the binding and given the holder to watch.
     */
    public SecondaryToggleCallback(SecondaryToggleTask task, LifecycleBinding binding, ResultHolder holder, boolean value) {
        binding.super(holder);
        this.task = task;
        this.value = value;
    }

    @Override
    public final void onSuccess(Object response) {
        EmptyResponse result = (EmptyResponse) response;
        // Unbinding first makes the callback handle exactly one result from the holder.
        unbind();
        task.lastValue = value;
        task.owner.card.setSecondaryToggle(value);
    }

    @Override
    public final void onError(Exception e) {
        unbind();
        ((SessionController) task.owner.context.getServiceContext()).logError(e);
        task.owner.refresh();
    }
}

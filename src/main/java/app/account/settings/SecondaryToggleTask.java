/*
 * Turns changes of an observed Boolean into online-purchases requests for the screen's card. A
 * non-null value that differs from lastValue is sent through the session's primary cookie store. A
 * SecondaryToggleCallback is then attached to the returned holder to handle the reply.
 */
package app.account.settings;

import app.cache.ResultHolder;
import app.cards.ws.OnlinePurchasesRequest;
import app.config.SessionController;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.ObservableValue;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class SecondaryToggleTask extends Observables.ValueCallback<Boolean> {
    public final SettingsScreen owner;
    /**
     * Last value the server accepted. It stays null until the first success, so the first non-null
     * event always sends a request.
     */
    public Boolean lastValue;

    public SecondaryToggleTask(SettingsScreen owner, LifecycleBinding binding, String event, ObservableValue observable) {
        binding.super(event, observable);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        if (event != null && event.getValue() != null && lastValue != event.getValue()) {
            final boolean value = event.getValue();
            // The screen's uuid and the card id are read when the event arrives, so the request
            // targets whatever card the screen holds at that moment.
            OnlinePurchasesRequest request = new OnlinePurchasesRequest(owner.uuid, owner.card.getId(), value);
            ResultHolder holder = ((SessionController) owner.context.getServiceContext()).primaryCookieStore.execute(request);
            new SecondaryToggleCallback(this, owner.binding, holder, value);
        }
    }
}

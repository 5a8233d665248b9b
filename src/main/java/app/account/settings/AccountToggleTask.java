/*
 * Turns changes of an observed Boolean into contactless requests for the screen's card. A non-null
 * value that differs from lastValue is sent through the session's primary cookie store. An
 * AccountToggleCallback is then attached to the returned holder to handle the reply.
 */
package app.account.settings;

import app.cache.ResultHolder;
import app.cards.ws.ContactlessRequest;
import app.config.SessionController;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.ObservableValue;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class AccountToggleTask extends Observables.ValueCallback<Boolean> {
    public final SettingsScreen owner;
    /**
     * Last value the server accepted. It stays null until the first success, so the first non-null
     * event always sends a request.
     */
    public Boolean lastValue;

    public AccountToggleTask(SettingsScreen owner, LifecycleBinding binding, String event, ObservableValue observable) {
        binding.super(event, observable);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        if (event != null && event.getValue() != null && lastValue != event.getValue()) {
            final boolean value = event.getValue();
            // The screen's uuid and the card id are read when the event arrives, so the request
            // targets whatever card the screen holds at that moment.
            ContactlessRequest request = new ContactlessRequest(owner.uuid, owner.card.getId(), value);
            ResultHolder holder = ((SessionController) owner.context.getServiceContext()).primaryCookieStore.execute(request);
            new AccountToggleCallback(this, owner.binding, holder, value);
        }
    }
}

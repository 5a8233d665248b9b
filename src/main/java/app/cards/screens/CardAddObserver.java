/*
 * Reacts to a country pushed through an observable. With no country, it binds every country
 * already in the screen's view-model list again. With a country, it appends it to that list and
 * binds it, unless a country with the same name is already there. The list is held by the view
 * model, so this observer both mutates it and publishes it again.
 */
package app.cards.screens;

import java.util.ArrayList;
import java.util.Iterator;

import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.PersistentValue;

public final class CardAddObserver extends Observables.ValueCallback<Country> {
    public final TravelNoticeView screen;

    public CardAddObserver(TravelNoticeView screen, LifecycleBinding binding, PersistentValue owner) {
        binding.super(owner);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Country> value) {
        TravelNoticeView screen = this.screen;
        // A null event and a null payload are treated alike, and both take the rebind-all branch.
        if (value == null || value.getValue() == null) {
            Iterator<Country> iterator = screen.viewModel.cards.getValue().iterator();
            while (iterator.hasNext()) {
                Country card1 = iterator.next();
                TravelNoticeView.bindCard(screen, card1);
            }
        } else {
            boolean found = false;
            for (Country card : screen.viewModel.cards.getValue()) {
                // Duplicates are matched by name only: if the list holds "Kenya" and another
                // "Kenya" arrives, nothing is added or bound.
                if (card.getName().equals(value.getValue().getName())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // The same list instance is mutated and then passed back to setValue, so the cards
                // value is set again after the add.
                ArrayList<Country> cards = screen.viewModel.cards.getValue();
                cards.add(value.getValue());
                screen.viewModel.cards.setValue(cards);
                TravelNoticeView.bindCard(screen, value.getValue());
            }
        }
    }
}

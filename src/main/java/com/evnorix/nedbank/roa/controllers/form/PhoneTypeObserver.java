package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import property.ObjectProperty;
import app.cache.LoadResult;
import state.StateOwner;

/**
 * Observer for when the state of the {@link EntryMode} data changes
 */
public final class PhoneTypeObserver extends StateOwner.StateObserver<LoadResult<EntryMode>> {

    /**
     * View model whose entry mode and loading flag this observer updates.
     */
    public final PhoneNumberViewModel outer;

    /**
     * Default constructor
     *
     * @param outer  Phone number view model
     * @param owner  Owner of the observed state
     * @param source Observed load result
     */
    public PhoneTypeObserver(PhoneNumberViewModel outer, StateOwner owner, ObjectProperty source) {
        // Registers with the owner for the entry mode load result.
        owner.super(source);

        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<LoadResult<EntryMode>> element) {
        // Is valid
        if (element != null && element.getValue() != null) {
            // Consumed so that the load result is applied only once.
            consume();

            // Loading ends on any result, including a failure.
            outer.loading = false;
            // Manual choice switches to manual entering
            if (element.getValue().isSuccess() && EntryMode.MANUALLY.equals(element.getValue().value)) {
                this.outer.entryMode.setValue(EntryMode.MANUALLY_ENTERING);
            } else {
                // A failed result passes on its value unchanged, which may be null.
                this.outer.entryMode.setValue(element.getValue().value);
            }
        }
    }
}

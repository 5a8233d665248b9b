/*
 * Event listener whose behavior depends on kind. Kind 0 treats target as an AtmMapPresenter and
 * re-sorts its filtered list by the current location. Any other kind treats target as an
 * AtmMapFragment2 and posts work to the main thread when the event carries a location.
 */
package com.evnorix.nedbank.roa.model.atm;

import android.location.Location;

import app.util.MainThread;
import app.observable.EventListener;
import app.observable.EventValue;
import app.atm.map.AtmMapFragment2;
import app.observable.ObservableValue;

/**
 * Observable values callback.
 */
public final class CallbackTask implements EventListener {
    public final Object target;
    public final int kind;

    public CallbackTask(int k, Object t) {
        kind = k;
        target = t;
    }

    @Override
    public final void onChanged(EventValue event) {
        switch (kind) {
            case 0: {
                AtmMapPresenter that = (AtmMapPresenter) target;
                ObservableValue<AtmLocationList> p = that.filteredLocations;
                // A null list stays null. sortByDistance returns a new copy, so observers receive
                // a new list instance.
                p.setValue(p.getValue() == null ? null : p.getValue().sortByDistance(that.location.getValue()));
                break;
            }
            default: {
                AtmMapFragment2 that = (AtmMapFragment2) target;
                if (event.getValue() != null) {
                    Location userLocation = (Location) event.getValue();

                    if (userLocation != null) {
                        MainThread.post(new com.appsflyer.internal.c_2(22, that), false);
                    }
                }
            }
        }
    }
}

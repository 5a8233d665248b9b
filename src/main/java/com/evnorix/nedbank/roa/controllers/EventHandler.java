/*
 * One listener class serves two kinds of event, chosen by the type code given at construction. On
 * each event the target is cast to the class that type needs, so a type and target that don't
 * match fail with a ClassCastException at the first event. Host events are filtered by version,
 * and map events with a null value are dropped.
 */
package com.evnorix.nedbank.roa.controllers;

import com.evnorix.nedbank.roa.model.atm.AtmLocationList;

import app.TransferState;
import app.atm.map.AtmMapFragment;
import app.service.RequestRunner;
import app.service.BankingRequests;
import app.observable.EventListener;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.banking.account.TransactionsRequest;
import app.config.SessionController;

// Type 0 reacts to transfer state changes of a ControllerHost, any other type updates ATM markers.
public final class EventHandler implements EventListener {
    public final int type;
    public final Object target;

    public EventHandler(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(final EventValue e) {
        switch (this.type){
            case 0:{
                ControllerHost host = (ControllerHost) target;
                // Only an event whose version differs from the host's last seen version is
                // handled, so the same event delivered again does nothing; the version is stored
                // even when the state is null.
                if (e.getVersion() != host.lastVersion) {
                    TransferState state = (TransferState) e.getValue();
                    if (state != null) {
                        SessionController context = host.getContext();
                        context.refreshSession();
                        // A completed transfer loads fresh transaction history for the host's
                        // account and logs a revenue event with the profile's country code.
                        if (state.isCompleted()) {
                            ChildControllers controllers = host.children;
                            RequestRunner primaryCookieStore = host.getContext().primaryCookieStore;
                            final TransactionsRequest transactionHistory = new TransactionsRequest(host.accountId, null, null, null, null);
                            // The loader is created here and not stored; the cache lifetime is 1 *
                            // 60 * 60 * 1000 = 3,600,000, under the DATA cache group.
                            new TransactionHistoryLoader(host, controllers, primaryCookieStore.cacheEntry(transactionHistory, 1 * 60 * 60 * 1000, new Object[]{BankingRequests.CacheGroup.DATA}));
                            host.getContext().getAppsFlyerTracker().logRevenueEvent(1, host.getContext().profileStore.state.getValue().getCountry().getCode(), null);
                        }
                        // Loading ends for any non-null state, completed or not.
                        host.setLoading(false);
                    }
                    host.lastVersion = e.getVersion();
                }
            }
            break;
            default:{
                AtmMapFragment fragment = (AtmMapFragment) target;
                if (e.getValue() != null) {
                    fragment.updateMarkers((AtmLocationList) e.getValue(), false);
                }
            }
            break;
        }

    }
}

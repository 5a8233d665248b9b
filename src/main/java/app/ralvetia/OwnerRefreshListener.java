/*
 * Result callback that reloads the presenter of the owner screen's controller when a child screen
 * returns Boolean.TRUE; any other result, including null, does nothing.
 */
package app.ralvetia;

import navigation.ResultCallback;

import java.io.Serializable;

public final class OwnerRefreshListener extends ResultCallback {
    public final OwnerScreen owner;

    public OwnerRefreshListener(OwnerScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(Serializable serializable) {
        // The owner's controller must be a MobileBeneficiariesController2 for the cast that
        // follows.
        if (Boolean.TRUE.equals(serializable)) {
            ((MobileBeneficiariesController2) this.owner.controller).presenter.reload();
        }
    }
}

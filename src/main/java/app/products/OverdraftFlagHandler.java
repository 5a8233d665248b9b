/*
 * Passes a Boolean result to setToggled on the owning InsureCallback's controller; a null result
 * passes through as null, and a non-Boolean result throws on the cast.
 */
package app.products;

import java.io.Serializable;

import results.ResultHandler;

public final class OverdraftFlagHandler extends ResultHandler {

    public final InsureCallback owner;

    public OverdraftFlagHandler(InsureCallback callback) {

        owner = callback;
    }

    @Override
    public final void onResult(Serializable e) {

        owner.controller.setToggled((Boolean) e);
    }
}

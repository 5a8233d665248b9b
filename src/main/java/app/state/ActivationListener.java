/*
 * Listens for controller messages on behalf of a form controller and sets the owning screen's
 * activated flag to true when an activation message arrives.
 */
package app.state;

import app.messaging.MessageHandler;

import ui.controllers.ControllerMessage;

import java.io.Serializable;

public final class ActivationListener extends MessageHandler {

    public final FormScreen.AbstractFormController owner;

    public ActivationListener(FormScreen.AbstractFormController owner) {
        super();
        this.owner = owner;
    }


    @Override
    public final void onMessage(Serializable message) {

        // Messages of type 2 mark the view as activated
        boolean isActivation = ((ControllerMessage) message).type == 2;

        // Messages of any other type are ignored, and nothing here ever resets the flag.
        if (isActivation) {
            owner.outer.activated.setValue(Boolean.TRUE);
        }
    }

}

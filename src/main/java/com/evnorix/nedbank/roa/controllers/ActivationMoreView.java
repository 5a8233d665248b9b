/*
 * Public activation screen that wraps the session controller and reports itself as stage 1.
 */
package com.evnorix.nedbank.roa.controllers;

import app.activation.PublicController;

public final class ActivationMoreView extends PublicController {
    public ActivationMoreView(app.config.SessionController controller) {
        super(controller);
    }

    @Override
    public final int getStage() {
        return 1;
    }
}

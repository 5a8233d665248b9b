/*
 * A document view controller for the given source, which always passes 1 as the third superclass
 * argument.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.nedbank.roa.controllers.DocumentViewController;

import app.config.SessionController;

public final class PanelController extends DocumentViewController {

    public PanelController(SessionController sc, String source) {
        super(sc, source, 1);
    }

}

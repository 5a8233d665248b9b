/*
 * Gives subclasses both constructors of the base: one that takes a session controller, and a
 * protected no-argument one that passes null to the base.
 */
package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;

import java.io.Serializable;

/**
 * Screen controller with a Serializable result.
 */
public abstract class SimpleController extends BaseScreenController<Serializable>{

    protected SimpleController() {
        super(null);
    }

    public SimpleController(SessionController context) {
        super(context);
    }
}

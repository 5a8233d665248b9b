package com.evnorix.nedbank.roa.controllers;

import java.io.Serializable;

/**
 * Screen controller with a Serializable result and a null context at construction.
 */
public abstract class SimpleController extends BaseScreenController<Serializable>{

    protected SimpleController() {
        super(null);
    }
}

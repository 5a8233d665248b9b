/*
 * Gson model of a response that carries an array of locations.
 */
package com.evnorix.nedbank.roa.model.atm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response with ATM and branch locations.
 */
public final class AtmResponse implements Serializable {
    /**
     * Stays null if the JSON has no such field.
     */
    @SerializedName("locationObjects")
    private AtmLocation[] locationObjects;

    /**
     * Locations.
     */
    public final AtmLocation[] getLocationObjects() {
        return locationObjects;
    }
}

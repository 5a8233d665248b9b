/*
 * Base model that carries a uuid kept out of JSON in both directions and exposed through
 * Identifiable.
 */
package com.evnorix.nedbank.roa.ws.model;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

import java.io.Serializable;

public class IdentifiedModel
implements Identifiable, Serializable
{
    /**
     * Skipped when serializing and when deserializing, so only the constructor sets it.
     */
    @DeserializationSkip
    @SerializationSkip
    private String uuid;

    public IdentifiedModel(String uuid) { this.uuid = uuid; }
    @Override public String getUUID() { return this.uuid; }
}

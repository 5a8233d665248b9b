package com.evnorix.nedbank.roa.ws.model;

/**
 * Common interface for objects identified by a UUID.
 */
public interface Identifiable
{
    /**
     * The object's UUID.
     */
    String getUUID();
}

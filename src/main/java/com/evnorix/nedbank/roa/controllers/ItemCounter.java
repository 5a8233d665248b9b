/*
 * Declares a single getCount method for types that report a number of items.
 */
package com.evnorix.nedbank.roa.controllers;

public interface ItemCounter {
    public int getCount ();
}

/*
 * An ArrayList of CardDetails under its own type name, adding no behaviour.
 */
package com.evnorix.nedbank.roa.ws.model.card;

import java.util.ArrayList;

public final class CardList extends ArrayList<CardDetails> {
}

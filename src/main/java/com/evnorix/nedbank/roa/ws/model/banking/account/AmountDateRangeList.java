/*
 * A plain ArrayList of AmountDateRange, which gives Gson a concrete type to read a JSON array
 * into.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import java.util.ArrayList;

public class AmountDateRangeList extends ArrayList<AmountDateRange> {

}

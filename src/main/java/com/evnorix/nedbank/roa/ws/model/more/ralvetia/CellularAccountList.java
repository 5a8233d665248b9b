/*
 * A list of cellular accounts whose filterByQuery returns a new list of the matching elements in
 * their original order.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import app.collection.FilterableList;

import java.util.ArrayList;

public class CellularAccountList extends ArrayList<CellularAccount> implements FilterableList<CellularAccountList> {

	@Override
	public CellularAccountList filterByQuery(String query) {
		// The new list holds the same account objects, so changing an item shows in both lists.
		CellularAccountList list = new CellularAccountList();
		for (CellularAccount elem : this) {
			if (elem.containsQuery(query)) {
				list.add(elem);
			}
		}
		return list;
	}

}

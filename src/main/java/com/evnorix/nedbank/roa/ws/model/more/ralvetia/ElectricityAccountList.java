/*
 * A list of electricity accounts whose filterByQuery builds a new list of the elements accepted by
 * containsQuery. It keeps their order and leaves this list unchanged, and an empty result means
 * nothing matched.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import app.collection.FilterableList;

import java.util.ArrayList;

public final class ElectricityAccountList extends ArrayList<ElectricityAccount> implements FilterableList<ElectricityAccountList> {

	public ElectricityAccountList() {}

	@Override
	public final ElectricityAccountList filterByQuery(String query) {
		ElectricityAccountList list = new ElectricityAccountList();
		for (ElectricityAccount elem : this) {
			if (elem.containsQuery(query)) {
				list.add(elem);
			}
		}
		return list;
	}

}

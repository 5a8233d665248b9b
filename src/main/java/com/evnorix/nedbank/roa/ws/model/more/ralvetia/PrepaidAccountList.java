/*
 * A generic list over any PrepaidAccount subtype. Its filterByQuery returns a new list of the same
 * element type holding, in order, the items whose containsQuery accepts the query.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import app.collection.FilterableList;

import java.util.ArrayList;

public class PrepaidAccountList<ITEM extends PrepaidAccount> extends ArrayList<ITEM> implements FilterableList<PrepaidAccountList<ITEM>> {

	@Override
	public PrepaidAccountList<ITEM> filterByQuery(String query) {
		PrepaidAccountList<ITEM> list = new PrepaidAccountList<ITEM>();
		for (ITEM elem : this) {
			if (elem.containsQuery(query)) {
				list.add(elem);
			}
		}
		return list;
	}

}

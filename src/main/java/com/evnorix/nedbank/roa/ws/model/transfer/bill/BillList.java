/*
 * An ArrayList of bills that can return a filtered copy. filterByQuery walks the list in order and
 * keeps each bill whose containsQuery matches, leaving this list unchanged and returning an empty
 * list when nothing matches.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.bill;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

import app.collection.FilterableList;

public class BillList extends ArrayList<Bill> implements FilterableList<BillList> {
    public BillList() {
    }

    public BillList(@NonNull Collection<? extends Bill> c) {
        super(c);
    }

    @Override
    public BillList filterByQuery(String query) {
        BillList filtered = new BillList();
        for (Bill bill : this) {
            if (bill.containsQuery(query)) {
                filtered.add(bill);
            }
        }
        return filtered;
    }
}

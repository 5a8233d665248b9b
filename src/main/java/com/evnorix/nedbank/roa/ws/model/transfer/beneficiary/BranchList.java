/*
 * Holds a bank's branches. It offers a lookup by exact code and a filter that returns a new list
 * of the branches whose name or code contains the query.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.beneficiary;

import app.collection.FilterableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BranchList extends ArrayList<Branch> implements FilterableList<BranchList> {

    public BranchList() {
    }

    public BranchList(Collection<? extends Branch> c) {
        super(c);
    }

    public Branch getBranchByCode(String code) {
        Branch branch = null;

        for (Iterator<Branch> i = this.iterator(); i.hasNext(); ) {
            branch = i.next();
            // This tests equality of the whole code, and the first match wins. A branch with a
            // null code throws NullPointerException, and null comes back when nothing matches.
            if (branch.getCode().equals(code)) {
                return branch;
            }
        }

        return null;
    }

    @Override
    public BranchList filterByQuery(String query) {
        BranchList result = new BranchList();
        for (Branch i : this) {
            if (i.matchesQuery(query)) {
                result.add(i);
            }
        }
        return result;
    }

}

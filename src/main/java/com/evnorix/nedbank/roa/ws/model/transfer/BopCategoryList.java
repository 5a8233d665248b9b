/*
 * A list of BOP categories that can be narrowed by a text query.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import androidx.annotation.NonNull;

import app.collection.FilterableList;

import java.util.ArrayList;
import java.util.Collection;

public class BopCategoryList extends ArrayList<BopCategory> implements FilterableList<BopCategoryList> {
    public BopCategoryList() {
        super();
    }

    public BopCategoryList(@NonNull Collection<? extends BopCategory> c) {
        super(c);
    }

    /**
     * Returns a new list in the original order and leaves this one unchanged. Only top-level
     * entries are tested, and no match yields an empty list.
     */
    @Override
    public BopCategoryList filterByQuery(String query) {
        BopCategoryList subList = new BopCategoryList();

        for (BopCategory bopCategory : this)
            if (bopCategory.matchesQuery(query))
                subList.add(bopCategory);

        return subList;
    }
}

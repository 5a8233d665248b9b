/*
 * Holds a list of BopCategory2 entries and builds filtered copies of it, by recipient type or by a
 * search query, without changing the original list. Both filters fill a fresh list in source order
 * and leave the test for each entry to BopCategory2.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import androidx.annotation.NonNull;

import com.evnorix.nedbank.roa.ws.model.RecipientType;

import app.collection.FilterableList;

import java.util.ArrayList;
import java.util.Collection;

public final class BopGroupingList extends ArrayList<BopCategory2> implements FilterableList<BopGroupingList> {

    public BopGroupingList() {
    }

    public BopGroupingList(@NonNull Collection<? extends BopCategory2> c) {
        super(c);
    }

    public final BopGroupingList filterByCustomerType(RecipientType type) {
        BopGroupingList result = new BopGroupingList();
        for (BopCategory2 category : this) {
            // A null type, or any type other than INDIVIDUAL and BUSINESS, keeps nothing, so the
            // result is empty. A category with both kinds of subcategory passes for either type.
            if (
                (RecipientType.INDIVIDUAL.equals(type) && category.hasIndividualSubcategory())
                ||
                (RecipientType.BUSINESS.equals(type) && category.hasBusinessSubcategory())
            ) {
                result.add(category);
            }
        }
        return result;
    }

    @Override
    public final BopGroupingList filterByQuery(String query) {
        BopGroupingList result = new BopGroupingList();
        for (BopCategory2 category : this) {
            if (category.matchesQuery(query)) {
                result.add(category);
            }
        }
        return result;
    }

}

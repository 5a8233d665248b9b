/*
 * A list of subcategories that produces new filtered lists by recipient type or by search text.
 * The source list is left unchanged.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import androidx.annotation.NonNull;

import com.evnorix.nedbank.roa.ws.model.RecipientType;

import app.collection.FilterableList;

import java.util.ArrayList;
import java.util.Collection;

public final class BopSubcategoryList extends ArrayList<BopSubcategory>
        implements FilterableList<BopSubcategoryList>
{
    public BopSubcategoryList() {
    }

    public BopSubcategoryList(@NonNull Collection<? extends BopSubcategory> c) {
        super(c);
    }

    /**
     * INDIVIDUAL keeps entries where isIndividual is true, and BUSINESS keeps those where
     * isBusiness is true. A null or any other value yields an empty list. An entry valid for both
     * types passes either filter.
     */
    public final BopSubcategoryList filterByClientType(RecipientType clientType) {
        BopSubcategoryList result = new BopSubcategoryList();
        for (BopSubcategory sub : this) {
            if ((RecipientType.INDIVIDUAL.equals(clientType) && sub.isIndividual())
                    || (RecipientType.BUSINESS.equals(clientType) && sub.isBusiness()))
            {
                result.add(sub);
            }
        }
        return result;
    }

    @Override
    public final BopSubcategoryList filterByQuery(String query) {
        BopSubcategoryList result = new BopSubcategoryList();
        for (BopSubcategory bopSubcategory : this) {
            if (bopSubcategory.matchesQuery(query)) {
                result.add(bopSubcategory);
            }
        }
        return result;
    }
}

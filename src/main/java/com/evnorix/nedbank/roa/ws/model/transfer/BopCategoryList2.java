/*
 * A list of BOP category options that can be narrowed by search text: filterByQuery builds a new
 * list, in the original order, of the options whose title contains the text, and leaves this list
 * unchanged.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

import app.collection.FilterableList;

public class BopCategoryList2 extends ArrayList<BopCategoryOption> implements FilterableList<BopCategoryList2>
{
    public BopCategoryList2(){}
    public BopCategoryList2(@NonNull Collection<? extends BopCategoryOption> c)
    {
        super(c);
    }

    /**
     * Each option decides its own match, so an option without a title is always left out; an empty
     * query keeps every option that has a title.
     */
    @Override
    public BopCategoryList2 filterByQuery(String searchText){
        BopCategoryList2 catList2 =new BopCategoryList2();
        for(BopCategoryOption bopCatOption : this){
            if (bopCatOption.matchesQuery(searchText))
                catList2.add(bopCatOption);
        }
        return catList2;
    }
}

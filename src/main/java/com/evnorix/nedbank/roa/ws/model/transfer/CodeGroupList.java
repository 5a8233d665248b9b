/*
 * A list of code groups narrowed by search text: filterByQuery copies, in order, the groups whose
 * title contains the text, ignoring case, into a new list.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

import app.collection.FilterableList;

public class CodeGroupList extends ArrayList<CodeGroup> implements FilterableList<CodeGroupList>
{
    public CodeGroupList(){}

    public CodeGroupList(@NonNull Collection<? extends CodeGroup> c) {
        super(c);
    }

    /**
     * Delegates the test to CodeGroup.matchesQuery, so groups with no title are always dropped.
     */
    @Override
    public CodeGroupList filterByQuery(String searchText) {
        CodeGroupList codeGroupList=new CodeGroupList();
        for(CodeGroup codeGroup : this){
            if (codeGroup.matchesQuery(searchText))
                codeGroupList.add(codeGroup);
        }
        return codeGroupList;
    }
}

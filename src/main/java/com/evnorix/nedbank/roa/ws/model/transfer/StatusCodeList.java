/*
 * A list of status codes narrowed by search text: filterByQuery returns a new list, in order, of
 * the codes whose number or title contains the text, as decided by StatusCode.matchesQuery.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

import app.collection.FilterableList;
import org.jetbrains.annotations.NotNull;

public final class StatusCodeList extends ArrayList<StatusCode> implements FilterableList<StatusCodeList>
{
    public StatusCodeList() {}

    public StatusCodeList(@NonNull @NotNull Collection<? extends StatusCode> c)
    {
        super(c);
    }

    /**
     * Leaves this list unchanged, so the full list can be filtered again with another query.
     */
    @Override
    public final StatusCodeList filterByQuery(String searchText)
    {
        StatusCodeList statusCodes = new StatusCodeList();

        for (StatusCode statusCode : this)
            if (statusCode.matchesQuery(searchText))
                statusCodes.add(statusCode);

        return statusCodes;
    }
}

/*
 * Wraps the list of BOP categories that Gson reads from the "bopGrouping" field of a response. The
 * constructor and the getter pass the same list instance through.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BopGroupingResponse implements Serializable {

    @SerializedName("bopGrouping")
    private BopGroupingList bopGrouping;

    public BopGroupingResponse(BopGroupingList bopGrouping) {
        this.bopGrouping = bopGrouping;
    }

    public final BopGroupingList getBopGrouping() {
        return bopGrouping;
    }

}

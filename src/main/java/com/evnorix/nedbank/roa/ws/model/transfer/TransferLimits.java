/*
 * A list of transfer limits that finds the first limit of a given type. It returns null for a null
 * type or when nothing matches.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import java.util.ArrayList;

public final class TransferLimits extends ArrayList<TransferLimit> {

    public final TransferLimit findByLimitType(TransferType limitType) {
        if (limitType == null) {
            return null;
        }
        for (TransferLimit limit : this) {
            if (limitType.equals(limit.getLimitType())) {
                return limit;
            }
        }
        return null;
    }
}

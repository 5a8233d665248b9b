/*
 * A named ArrayList of DatedGroup<PayeeTransfer> entries. It adds no behaviour, only a concrete
 * non-generic type.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.prepaid;

import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;
import com.evnorix.nedbank.roa.ws.model.transfer.PayeeTransfer;

import java.util.ArrayList;

public final class PrepaidTransferList
        extends ArrayList<DatedGroup<PayeeTransfer>> {
    public PrepaidTransferList() {
        super();
    }
}

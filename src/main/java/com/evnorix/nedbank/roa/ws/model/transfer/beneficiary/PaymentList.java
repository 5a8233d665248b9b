/*
 * Keeps beneficiary payments grouped into DatedGroup entries in a plain list. Its only constructor
 * copies an existing collection of groups.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.beneficiary;

import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;

import java.util.ArrayList;
import java.util.Collection;

public final class PaymentList extends ArrayList<DatedGroup<BeneficiaryPayment>> {

    public PaymentList(Collection<? extends DatedGroup<BeneficiaryPayment>> c) {
        super(c);
    }

}

/*
 * A BeneficiaryList that can also act as a web service reply, which ClientBeneficiariesRequest
 * names as its response class.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import com.evnorix.zendroid.webservice.WsResponse;

public final class ClientBeneficiaryList extends BeneficiaryList implements WsResponse {

    public ClientBeneficiaryList() {
        super();
    }

    /**
     * A null argument gives an empty list instead of failing.
     */
    public ClientBeneficiaryList(BeneficiaryList beneficiaryList) {
        super();
        if (beneficiaryList != null) {
            addAll(beneficiaryList);
        }
    }
}

/*
 * Response type for the client's beneficiary list, marked as a serializable web-service response.
 */
package app.ws.ralvetia;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccountList;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

/**
 * List of mobile beneficiaries of a client
 **/
public final class BeneficiaryList extends CellularAccountList implements WsResponse, Serializable
{
    public BeneficiaryList() {}

    public BeneficiaryList(CellularAccountList replacement)
    {
        // A null source gives an empty list instead of failing. Otherwise all of its elements are
        // added.
        if (replacement != null)
            this.addAll(replacement);
    }
}

package ws.requests;

import com.evnorix.nedbank.roa.ws.model.more.apply.InvestmentTypeList;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

/** Response of {@link InvestmentTypesRequest}. */
public final class InvestmentType extends InvestmentTypeList
		implements WsResponse, Serializable {
}

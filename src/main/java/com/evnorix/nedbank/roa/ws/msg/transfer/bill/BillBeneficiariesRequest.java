/*
 * Describes the GET call that lists the client's bill beneficiaries. The web service layer reads
 * the method, URL, gateway version and response class from it, and decodes the reply into
 * BillBeneficiariesResponse.
 */
package com.evnorix.nedbank.roa.ws.msg.transfer.bill;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class BillBeneficiariesRequest extends IdentifiedModel
    implements VersionedEndpoint<BillBeneficiariesResponse>, PkuSigned {

  public BillBeneficiariesRequest(String positionGuid) {
    super(positionGuid);
  }

  @Override
  public Class<BillBeneficiariesResponse> getResponseClass() {
    return BillBeneficiariesResponse.class;
  }

  @Override
  public int getGwVersion() {
    return DefaultVersion.defaultVersion(this);
  }

  @Override
  public WsRequest.HttpMethod getMethod() {
    return WsRequest.HttpMethod.GET;
  }

  @Override
  public String getUrl() {
    // The URL is built by EndpointUrls from this request, unlike OutstandingBalanceRequest, which
    // goes through GatewayEndpoints.
    return EndpointUrls.buildEndpointUrl(this);
  }

  @Override
  public String getEndUrl() {
    return "/client/bill/beneficiaries";
  }

}

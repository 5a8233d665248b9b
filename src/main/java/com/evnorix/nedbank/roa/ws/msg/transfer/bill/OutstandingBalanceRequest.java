/*
 * Describes a POST to the gateway that asks for the outstanding balance of one bill beneficiary.
 * The beneficiary code, product code and account number travel as serialized fields, and the reply
 * is decoded into OutstandingBalanceResponse.
 */
package com.evnorix.nedbank.roa.ws.msg.transfer.bill;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class OutstandingBalanceRequest extends IdentifiedModel
    implements VersionedGatewayEndpoint<OutstandingBalanceResponse>, PkuSigned {

  /**
   * The JSON key of accountNumber, kept as a public constant that other code can refer to instead
   * of repeating the literal.
   */
  public static final String FIELD_ACCOUNT_NUMBER = "accountNumber";

  @SerializedName( "beneficiaryCode" )
  protected String beneficiaryCode;

  @SerializedName( "productCode" )
  protected String productCode;

  @SerializedName( FIELD_ACCOUNT_NUMBER )
  protected String accountNumber;

  /**
   * Stores the three values as given, with no checks, so a null argument stays null in the
   * request.
   */
  public OutstandingBalanceRequest(String positionGuid, String beneficiaryCode,
                                   String productCode, String accountNumber) {
    super(positionGuid);
    this.beneficiaryCode = beneficiaryCode;
    this.productCode = productCode;
    this.accountNumber = accountNumber;
  }

  @Override
  public Class<OutstandingBalanceResponse> getResponseClass() {
    return OutstandingBalanceResponse.class;
  }

  @Override
  public int getGwVersion() {
    return DefaultVersion.defaultVersion(this);
  }

  @Override
  public WsRequest.HttpMethod getMethod() {
    return WsRequest.HttpMethod.POST;
  }

  @Override
  public String getUrl() {
    // The URL comes from GatewayEndpoints, unlike the plain EndpointUrls builder used by
    // BillBeneficiariesRequest.
    return GatewayEndpoints.buildGatewayUrl(this);
  }

  @Override
  public String getEndUrl() {
    return "/client/bill/getOutstandingBalance";
  }

}

/*
 * Builds a DELETE request that removes one electricity meter by its id and expects an
 * EmptyResponse. The id is appended to the end path, and EndpointUrls.buildEndpointUrl receives
 * this object to form the full URL. The gateway version is fixed at 2 rather than taken from
 * DefaultVersion.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class DeleteElectricityMeter extends IdentifiedModel implements VersionedEndpoint<EmptyResponse>, PkuSigned 
{
  /**
   * Excluded from JSON in both directions, so the id travels only in the path and never in a
   * request body.
   */
  private @DeserializationSkip    
  @SerializationSkip final String id;
  
  public DeleteElectricityMeter(String name, String id)
  {
    super(name);
    
    this.id = id;
  }

  @Override
  public String getEndUrl() {
    // A null id yields a path ending in "/null", because string concatenation renders null that
    // way.
    return "/client/ralvetia/electricity/meters/" + id;
  }

  @Override
  public WsRequest.HttpMethod getMethod() {
    return WsRequest.HttpMethod.DELETE;
  }

  @Override
  public Class<EmptyResponse> getResponseClass() 
  {
    return EmptyResponse.class;
  }

  @Override
  public String getUrl() {
    return EndpointUrls.buildEndpointUrl(this);
  }
  
  @Override
  public int getGwVersion() 
  {
    return 2;
  }
}

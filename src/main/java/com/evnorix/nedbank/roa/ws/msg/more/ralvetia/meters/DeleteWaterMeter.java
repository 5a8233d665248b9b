/*
 * Builds a DELETE request that removes one water meter by id and expects an EmptyResponse. Unlike
 * the electricity variant, it takes its gateway version from DefaultVersion.defaultVersion(this).
 * EndpointUrls.buildEndpointUrl receives this object to form the full URL.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class DeleteWaterMeter extends IdentifiedModel implements VersionedEndpoint<EmptyResponse>, PkuSigned
{
  /**
   * Skipped by both JSON serialization and deserialization, so the id is carried only in the URL
   * path.
   */
  private @DeserializationSkip
  @SerializationSkip final String id;
  
  public DeleteWaterMeter(String name, String id)
  {
    super(name);
    
    this.id = id;
  }
  
  @Override
  public String getEndUrl()
  {
    // For example, id "42" gives "/client/ralvetia/water/meters/42". A null id gives a path ending
    // in "/null".
    return "/client/ralvetia/water/meters/" + id;
  }

  @Override
  public int getGwVersion() 
  {
    return DefaultVersion.defaultVersion(this);
  }

  @Override
  public WsRequest.HttpMethod getMethod() 
  {
    return WsRequest.HttpMethod.DELETE;
  }
  
  @Override
  public Class<EmptyResponse> getResponseClass() 
  {
    return EmptyResponse.class;
  }  

  @Override
  public String getUrl() 
  {
    return EndpointUrls.buildEndpointUrl(this);
  }
}

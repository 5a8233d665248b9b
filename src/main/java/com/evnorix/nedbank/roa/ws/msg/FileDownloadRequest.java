package com.evnorix.nedbank.roa.ws.msg;

import com.evnorix.zendroid.webservice.ResponseBuilder;
import com.evnorix.zendroid.webservice.WsRequest;

import util.StreamUtils;

import resourcedownload.ResourcesResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The request to execute simple file download.
 */
public final class FileDownloadRequest implements WsRequest<ResourcesResponse>,
    ResponseBuilder<ResourcesResponse>
{
  /** The resource output file. */
  private final File outFile;

  /** The uniform resource locator of the resource. */
  private final String url;

  /**
   * Construct download request object.
   * 
   * @param url The uniform resource locator of the resource.
   * @param outFile The resource output file.
   */
  public FileDownloadRequest(String url, File outFile)
  {
    // Nothing is checked here; a null url or file surfaces only when the request runs.
    this.url = url;
    this.outFile = outFile;
  }

  @Override
  public HttpMethod getMethod()
  {
    return HttpMethod.GET;
  }

  @Override
  public Class<ResourcesResponse> getResponseClass()
  {
    return ResourcesResponse.class;
  }

  @Override
  public String getUrl()
  {
    return url;
  }

  /**
   * Writes the raw body straight to outFile instead of parsing it, so the response object only
   * wraps that file.
   */
  @Override
  public ResourcesResponse buildResponse(WsRequest<ResourcesResponse> request,
      InputStream inputStream) throws IOException
  {
    // Must finish writing before the file is wrapped, so callers never get a partly written file.
    StreamUtils.writeToFile(outFile, inputStream);
    return new ResourcesResponse(outFile);
  }
}

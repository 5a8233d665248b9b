/*
 * Describes an authenticated GET that lists the user's registered devices, with the reply parsed
 * into DevicesResponse. It carries only the auth token. URL building and gateway version are
 * delegated to EndpointUrls and DefaultVersion with this request, as in DeleteDeviceRequest.
 */
package app.devicemanagement;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

/**
 * Request to get a list of user's registered devices. 
 */
public final class GetDevicesRequest extends IdentifiedModel implements VersionedEndpoint<DevicesResponse>, PkuSigned
{
    // =========================================================================
    // Instance Setup
    // =========================================================================
    
    /**
     * @param token Auth token
     */
    public GetDevicesRequest(String token)
    {
        super(token);
    }
    
    // =========================================================================
    // Public Methods
    // =========================================================================
    
    @Override
    public String getUrl()
    {
        return EndpointUrls.buildEndpointUrl(this);
    }
    
    @Override
    public String getEndUrl() 
    {
        // Same base path as the delete and update requests, but with no device id because the
        // whole list is fetched.
        return "/client/devicemanagement";
    }
    
    @Override
    public Class<DevicesResponse> getResponseClass() 
    {
        return DevicesResponse.class;
    }
    
    @Override
    public WsRequest.HttpMethod getMethod() 
    {
        // GET pairs with DevicesResponse from getResponseClass, whereas the other device requests
        // here expect EmptyResponse.
        return WsRequest.HttpMethod.GET;
    }
    
    @Override
    public int getGwVersion()
    {
        return DefaultVersion.defaultVersion(this);
    }
}

/*
 * Describes an authenticated DELETE call that removes one registered device, identified by the id
 * placed in the URL path. The auth token goes to IdentifiedModel. The URL comes from EndpointUrls
 * and the gateway version from DefaultVersion, each given this request, and the reply is parsed as
 * an EmptyResponse.
 */
package app.devicemanagement;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

/**
 * Request to delete a registered device.
 */
public final class DeleteDeviceRequest extends IdentifiedModel implements VersionedEndpoint<EmptyResponse>, PkuSigned
{
    // =========================================================================
    // Instance Variables
    // =========================================================================
    
    private final transient String deviceId;
    
    // =========================================================================
    // Instance Setup
    // =========================================================================
    
    /**
     * @param token Auth token
     * @param deviceId Device ID
     */
    public DeleteDeviceRequest(String token, String deviceId)
    {
        super(token);
        // deviceId is transient, which keeps it out of the serialized request; it reaches the
        // server only through the path from getEndUrl.
        this.deviceId = deviceId;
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
        // For deviceId "d1" the path is "/client/devicemanagement/d1", the same path
        // UpdateDeviceRequest builds for PUT.
        return "/client/devicemanagement/" + deviceId;
    }
    
    @Override
    public int getGwVersion()
    {
        return DefaultVersion.defaultVersion(this);
    }
    
    @Override
    public Class<EmptyResponse> getResponseClass()
    {
        return EmptyResponse.class;
    }
    
    @Override
    public WsRequest.HttpMethod getMethod()
    {
        return WsRequest.HttpMethod.DELETE;
    }
}

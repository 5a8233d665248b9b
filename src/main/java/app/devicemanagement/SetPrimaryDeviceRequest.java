/*
 * Describes an authenticated PUT that marks one device as the user's primary device, with the
 * device id in the path and an EmptyResponse expected. Unlike DeleteDeviceRequest and
 * GetDevicesRequest, its URL is built by GatewayEndpoints. The id can be given to the constructor
 * or set later through setDeviceId, which must happen before getEndUrl is called.
 */
package app.devicemanagement;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

/**
 * Request for setting user's primary associated device.
 */
public final class SetPrimaryDeviceRequest extends IdentifiedModel implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned
{
    // =========================================================================
    // Instance Variables
    // =========================================================================
    
    private transient String deviceId;
    
    // =========================================================================
    // Instance Setup
    // =========================================================================
    
    /**
     * @param token Auth token
     * @param deviceId Device ID
     */
    public SetPrimaryDeviceRequest(String token, String deviceId)
    {
        super(token);
        this.deviceId = deviceId;
    }
    
    /**
     * Leaves deviceId null; until setDeviceId is called, getEndUrl produces a path ending in the
     * text "null".
     */
    public SetPrimaryDeviceRequest(String token)
    {
        super(token);
    }
    // =========================================================================
    // Public Methods
    // =========================================================================
    
    @Override
    public String getUrl()
    {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
    
    @Override
    public String getEndUrl()
    {
        // For deviceId "d1" the path is "/client/devicemanagement/primary/d1". The field is read
        // on every call, so a later setDeviceId changes the path.
        return "/client/devicemanagement/primary/" + deviceId;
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
        return WsRequest.HttpMethod.PUT;
    }
    
    /**
     * Fills deviceId after the token-only constructor, or replaces an id given earlier.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

/*
 * Describes a PUT that updates one device, with the device id in the URL path and the body fields
 * coming from DeviceRequestBase. Unlike the other device requests it takes no auth token; instead
 * it is Identifiable through a device UUID. Its URL is built by GatewayEndpoints and its version
 * by DefaultVersion, and the reply is parsed as an EmptyResponse.
 */
package app.devicemanagement;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import devices.DeviceRequestBase;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

/**
 * Request for updating a device.
 */
public final class UpdateDeviceRequest extends DeviceRequestBase implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, Identifiable 
{
    // =========================================================================
    // Instance Variables
    // =========================================================================
    
    private final transient String deviceId;
    /**
     * The uuid is held for getUUID and is marked to be skipped by the JSON exclusion rules in both
     * directions.
     */
    @SerializationSkip @DeserializationSkip private String uuid;
    
    // =========================================================================
    // Instance Setup
    // =========================================================================
    
    /**
     * @param uuid Device UUID
     * @param deviceId Device ID
     */
    public UpdateDeviceRequest(String uuid, String deviceId)
    {
        this.uuid = uuid;
        // deviceId is transient and goes only into the path built by getEndUrl.
        this.deviceId = deviceId;
    }
    
    // =========================================================================
    // Public Methods
    // =========================================================================
    
    @Override
    public String getUUID()
    {
        return uuid;
    }
    
    @Override
    public String getUrl()
    {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
    
    @Override
    public String getEndUrl()
    {
        // This is the same path DeleteDeviceRequest builds for the same id; only the PUT from
        // getMethod tells the two requests apart.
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
        return WsRequest.HttpMethod.PUT;
    }
}

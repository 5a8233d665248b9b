/*
 * Response to a device list request: Gson fills the single field from the "devices" key of the
 * reply.
 */
package app.devicemanagement;

import com.google.gson.annotations.SerializedName;
import com.evnorix.zendroid.webservice.WsResponse;

import devices.DeviceList;

/**
 * User's registered devices response. 
 */
public final class DevicesResponse implements WsResponse
{
    // =========================================================================
    // Instance Variables
    // =========================================================================
    
    @SerializedName("devices") private DeviceList devices;
    
    // =========================================================================
    // Public Methods
    // =========================================================================
    
    /**
     * @return List of registered devices
     */
    public DeviceList getDevices()
    {
        // Null when the reply has no "devices" key, since nothing else assigns the field.
        return devices;
    }
}

/*
 * Holds the parsed geolocation reply: Gson fills the checksum and data fields from the JSON keys
 * of the same names, and the getters expose them read-only.
 */
package geolocation;

import com.google.gson.annotations.SerializedName;
import com.evnorix.zendroid.webservice.WsResponse;

/**
 * The gw json response of the geolocation data.
 */
public final class GeolocationResponse implements WsResponse {

    /**
     * Either field stays null when the reply lacks its key.
     */
    @SerializedName( "checksum" )
    private Long checksum;

    @SerializedName( "data" )
    private String data;

    public Long getChecksum() {
        return checksum;
    }

    public String getData() {
        return data;
    }
}

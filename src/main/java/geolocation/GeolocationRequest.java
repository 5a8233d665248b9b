/*
 * Describes a GET request for geolocation data. The caller supplies an optional checksum and a
 * service name, which is handed to the superclass. The request names GeolocationResponse as the
 * type the reply is parsed into. The end path carries the checksum as a query parameter when one
 * is given, while the full URL and the gateway version come from shared helpers that receive this
 * request.
 */
package geolocation;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

/**
 * The gw request to retrieve the geolocation data from gateway.
 */
public final class GeolocationRequest extends IdentifiedModel implements VersionedEndpoint<GeolocationResponse> {

    /**
     * Kept out of JSON in both directions, so the checksum travels only in the query string built
     * by getEndUrl.
     */
    @SerializationSkip
    @DeserializationSkip
    private final Long checkSum;

    public GeolocationRequest( Long checkSum, String serviceWs ) {
        super( serviceWs );
        this.checkSum = checkSum;
    }

    @Override
    public Class<GeolocationResponse> getResponseClass() {
        return GeolocationResponse.class;
    }

    @Override
    public String getEndUrl() {
        // With checkSum 42 the path is /anonymous/geolocation?checksum=42; with null the query
        // part is left off.
        return checkSum != null
                ? "/anonymous/geolocation?checksum=" + checkSum
                : "/anonymous/geolocation";
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl( this );
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.GET;
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion( this );
    }
}

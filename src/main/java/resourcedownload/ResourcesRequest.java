/*
 * A GET request for the resource bundle zip. It builds the endpoint path with the version, the OS
 * and the app version as query parameters. It streams the response body straight into the given
 * file instead of parsing it. ResourceExtractor.updateResources then reads that file's length and
 * unpacks it.
 */
package resourcedownload;

import android.net.Uri;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.zendroid.webservice.ResponseBuilder;
import com.evnorix.zendroid.webservice.WsRequest;

import app.util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class ResourcesRequest implements VersionedEndpoint<ResourcesResponse>, ResponseBuilder<ResourcesResponse> {
    private final String appVersion;
    private final long resourcesVersion;
    private final File outFile;

    public ResourcesRequest(long resourcesVersion, String appVersion, String countryCode, File outFile) {
        this.resourcesVersion = resourcesVersion;
        this.appVersion = appVersion;
        this.outFile = outFile;
    }

    @Override
    public String getEndUrl() {
        String version = Boolean.TRUE.equals(Boolean.FALSE) ? "1" : String.valueOf(resourcesVersion);

        // Example: resources version 12 and app version "100" give
        // /anonymous/resources/zip?version=12&os=ANDROID&appVersion=100, with the values encoded
        // by Uri.Builder.
        return new Uri.Builder().encodedPath("/anonymous/resources/zip")
            .appendQueryParameter("version", version)
            .appendQueryParameter("os", "ANDROID")
            .appendQueryParameter("appVersion", appVersion)
            .build().toString();
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.GET;
    }

    @Override
    public Class<ResourcesResponse> getResponseClass() {
        return ResourcesResponse.class;
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }

    @Override
    public ResourcesResponse buildResponse(WsRequest<ResourcesResponse> request, InputStream responseStream) throws IOException {
        // The body is copied to outFile before the response object is created, and the returned
        // ResourcesResponse carries only the file.
        IoUtils.copy(outFile, responseStream);
        
        return new ResourcesResponse(outFile);
    }
}

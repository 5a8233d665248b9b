package app.messages;

import android.net.Uri;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

/**
 * Anonymous GET of the app-version check: the gateway answers whether an update of this build is
 * recommended, or refuses a build that may no longer be used ("app.update.required").
 */
public final class AppVersionRequest implements VersionedEndpoint<AppVersionResponse> {

    @Override
    public String getEndUrl() {
        // The same os and build number that the resources download sends.
        return new Uri.Builder().encodedPath("/anonymous/appVersion")
            .appendQueryParameter("os", "ANDROID")
            .appendQueryParameter("appVersion", String.valueOf(240910124))
            .build().toString();
    }

    @Override
    public int getGwVersion() {
        // The gateway version comes from the shared default for this endpoint.
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public Class<AppVersionResponse> getResponseClass() {
        return AppVersionResponse.class;
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }
}

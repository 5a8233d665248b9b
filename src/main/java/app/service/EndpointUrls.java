/*
 * Builds "/v" + version + end URL: version 1 and "/anonymous/latestTaC/1001" give
 * "/v1/anonymous/latestTaC/1001". Locale.US keeps the digits ASCII.
 */
package app.service;

import java.util.Locale;

public final class EndpointUrls {

    public static int resolveEndpointVersion(VersionedEndpoint endpoint) {
        return DefaultVersion.defaultVersion(endpoint);
    }

    public static String buildEndpointUrl(VersionedEndpoint endpoint) {
        return String.format(Locale.US, "/v%d%s", endpoint.getGwVersion(), endpoint.getEndUrl());
    }
}

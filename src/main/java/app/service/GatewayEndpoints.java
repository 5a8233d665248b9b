/*
 * Delegates to shared helpers: the version comes from DefaultVersion, so it is 1, and URLs come
 * from EndpointUrls.buildEndpointUrl.
 */
package app.service;

public final class GatewayEndpoints {

    public static int resolveGatewayVersion(VersionedGatewayEndpoint endpoint) {
        return DefaultVersion.defaultVersion(endpoint);
    }

    public static String buildGatewayUrl(VersionedGatewayEndpoint endpoint) {
        return EndpointUrls.buildEndpointUrl(endpoint);
    }
}

/*
 * Builds a URL of only the version prefix, such as "/v1" for version 1; resolveVersionOnly returns
 * 1.
 */
package app.service;

import java.util.Locale;

public final class VersionOnlyUrls {

    public static int resolveVersionOnly(VersionedBaseEndpoint endpoint) {
        return DefaultVersion.defaultVersion(endpoint);
    }

    public static String buildVersionUrl(VersionedBaseEndpoint endpoint) {
        return String.format(Locale.US, "/v%d", endpoint.getGwVersion());
    }
}

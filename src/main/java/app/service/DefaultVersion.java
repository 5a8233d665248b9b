/*
 * Returns gateway version 1 for every endpoint; the argument is ignored.
 */
package app.service;

public final class DefaultVersion {

    public static int defaultVersion(GatewayVersioned gatewayVersioned) {
        return 1;
    }
}

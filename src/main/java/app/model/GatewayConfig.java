/*
 * Serializable gateway endpoint and environment name; the no-argument constructor fixes both to
 * production values, and the localized form is just the environment.
 */
package app.model;

import app.resources3.LocalizedItem;

import app.context.ActivityContext;

import java.io.Serializable;

public final class GatewayConfig implements LocalizedItem, Serializable {

    public final String url;
    public final String environment;

    public GatewayConfig() {
        url = "https://gateway.example/api";
        environment = "PROD";
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return environment;
    }
}

package stubs.gateway;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * How the bank runs its services ({@link ServiceState}): maintenance, switched-off, withdrawn and
 * failing services and the app builds it still serves, checked by the {@link Router} before any
 * route; and /v1/anonymous/appVersion, the app's version check.
 */
final class ServiceArea {

    private final Bank bank;

    ServiceArea(Bank bank, Router router) {
        this.bank = bank;
        router.add("GET", "/v1/anonymous/appVersion", this::appVersion);
    }

    /**
     * The refusal a request meets before its route runs, or null: maintenance first (nothing is
     * served), then an app build below the minimum, then the state of the service asked for.
     */
    static Reply refusal(ServiceState state, Call call) {
        if (state.maintenance) {
            throw new GatewayError(503, "error.maintenance", "The bank's services are under maintenance.", null);
        }
        String header = call.header("Zenbank-AppVersion");
        long build = header == null ? -1 : parseBuild(header.replaceAll("\\D", ""));
        if (build >= 0 && build < state.minimumBuild) {
            throw new GatewayError(426, "app.update.required", "This version of the app is no longer supported.", "APP_UPGRADE");
        }
        if (startsWithAny(call.path, state.disabledFeatures)) {
            throw new GatewayError(403, "error.feature_disabled", "This service is switched off.", null);
        }
        if (startsWithAny(call.path, state.withdrawn)) {
            return new Reply(404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
        if (startsWithAny(call.path, state.failing)) {
            return new Reply(500, Reply.JSON, "{\"errorList\":[]}".getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    /** ?os=ANDROID&appVersion=BUILD → {updateRecommended}: true while a later build is out. */
    private Reply appVersion(Call call) {
        long build = parseBuild(call.query.get("appVersion"));
        if (build < 0 || !"ANDROID".equals(call.query.get("os"))) {
            throw GatewayError.badRequest("request.invalid", "os must be ANDROID and appVersion a build number.");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("updateRecommended", build < bank.service.latestBuild);
        return Reply.json(reply);
    }

    private static long parseBuild(String digits) {
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private static boolean startsWithAny(String path, Iterable<String> prefixes) {
        for (String prefix : prefixes) {
            if (path.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}

package stubs.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How the bank runs its services, held in {@link Bank} and answered by {@link ServiceArea}: what a
 * test (or an operator) switches on is what every later request meets.
 * <ul>
 * <li>{@link #maintenance}: the whole gateway is down for maintenance; every request is refused
 * with 503 error.maintenance.</li>
 * <li>{@link #disabledFeatures}: services the bank has switched off, by path prefix (e.g.
 * /v1/anonymous/latestTaC): 403 error.feature_disabled.</li>
 * <li>{@link #withdrawn}: services no longer deployed, by path prefix: 404 with a plain-text page.</li>
 * <li>{@link #failing}: services whose back end is failing, by path prefix: 500 with an empty
 * error list.</li>
 * <li>{@link #minimumBuild} and {@link #latestBuild}: the app's build number (the digits of the
 * Zenbank-AppVersion header, e.g. AND240910124) below the minimum may no longer be used
 * (app.update.required, post action APP_UPGRADE); below the latest an update is recommended.</li>
 * </ul>
 */
public final class ServiceState {

    public volatile boolean maintenance;

    public final Set<String> disabledFeatures = ConcurrentHashMap.newKeySet();

    public final Set<String> withdrawn = ConcurrentHashMap.newKeySet();

    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    public volatile long minimumBuild;

    public volatile long latestBuild;

    private final Bank bank;

    ServiceState(Bank bank) {
        this.bank = bank;
    }

    /**
     * Publishes a new version of the resources zip in which the strings file (e.g.
     * LS/en/strings.json) has the text under the key; apps with an older version download it.
     */
    public synchronized void publishString(String file, String key, String text) {
        Bank.Resources resources = bank.reference.resources;
        JsonElement strings = resources.files.get(file);
        JsonObject updated = strings == null ? new JsonObject() : strings.getAsJsonObject().deepCopy();
        updated.addProperty(key, text);
        resources.files.put(file, updated);
        resources.version++;
    }

    /** The version of the resources zip the gateway serves. */
    public int resourcesVersion() {
        return bank.reference.resources.version;
    }
}

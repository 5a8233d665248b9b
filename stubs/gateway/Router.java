package stubs.gateway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths are /v{n}/{area}/…; each area has one way of authenticating, checked before its routes
 * run: none (anonymous, activation), the device key A (signature: PIN login), or the user key U
 * (client). Routes are patterns with {name} segments, e.g. /v1/anonymous/latestTaC/{id}.
 */
final class Router {

    enum Auth { NONE, DEVICE, USER }

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(String[] path, Map<String, String> params) {
            if (path.length != segments.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    found.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            params.putAll(found);
            return true;
        }
    }

    private final Bank bank;
    private final Map<String, Auth> areas = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();

    Router(Bank bank) {
        this.bank = bank;
    }

    void area(String name, Auth auth) {
        areas.put(name, auth);
    }

    void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    Reply dispatch(Call call) throws Exception {
        Reply refusal = ServiceArea.refusal(bank.service, call);
        if (refusal != null) {
            return refusal;
        }
        String[] path = call.path.split("/");
        Auth auth = path.length > 2 && path[1].matches("v\\d+") ? areas.get(path[2]) : null;
        if (auth == null) {
            throw GatewayError.notFound("error.not_found", "No such service: " + call.path);
        }
        if (auth == Auth.DEVICE) {
            bank.authenticateDevice(call);
        } else if (auth == Auth.USER && !call.demo()) {
            bank.authenticateUser(call);
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.matches(path, call.params)) {
                if (route.method.equals(call.method)) {
                    return route.handler.handle(call);
                }
                pathKnown = true;
            }
        }
        if (pathKnown) {
            throw new GatewayError(405, "error.method_not_allowed", call.method + " is not served on " + call.path, null);
        }
        throw GatewayError.notFound("error.not_found", "No such service: " + call.path);
    }
}

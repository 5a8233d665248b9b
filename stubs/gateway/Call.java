package stubs.gateway;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the gateway sees it: the path below the base path (e.g. /v1/anonymous/geolocation),
 * the full URL the app signed, its headers and body, and what routing and authentication found.
 */
final class Call {

    final String method;
    final String path;
    final String url;
    final Map<String, String> query = new HashMap<>();
    final Map<String, List<String>> headers;
    final byte[] body;

    /** Values of the route's {name} segments. */
    final Map<String, String> params = new HashMap<>();

    /** The device that signed the call, once authenticated. */
    Bank.Activation activation;

    Call(String method, String path, String rawQuery, String url, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.url = url;
        this.headers = headers;
        this.body = body;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    String header(String name) {
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey().equalsIgnoreCase(name) && !header.getValue().isEmpty()) {
                return header.getValue().get(0);
            }
        }
        return null;
    }

    /** Demo mode (BaseHttpService) sends Zenbank-Demo: true and no signatures. */
    boolean demo() {
        return "true".equalsIgnoreCase(header("Zenbank-Demo"));
    }
}

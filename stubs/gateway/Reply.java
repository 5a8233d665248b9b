package stubs.gateway;

/**
 * What a handler answers; Gateway adds Zenbank-Timestamp to every reply.
 */
final class Reply {

    static final String JSON = "application/json; charset=UTF-8";

    final int status;
    final String contentType;
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(Object value) {
        return new Reply(200, JSON, Wire.json(value));
    }

    static Reply error(GatewayError error) {
        return new Reply(error.status, JSON, Wire.json(error.toJson()));
    }
}

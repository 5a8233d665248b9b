package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A refusal, answered as the app's ErrorResponse parses it:
 * {"errorList":[{"msgCode":…,"error":…,"msgParams":[…],"postAction":"LOGOUT|DEACTIVATE|APP_UPGRADE"}]}.
 * The app shows "gw." + msgCode, or the error text when it has no such string.
 */
final class GatewayError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final int status;
    final String msgCode;
    final String postAction;
    final Object[] msgParams;

    GatewayError(int status, String msgCode, String error, String postAction, Object... msgParams) {
        super(error);
        this.status = status;
        this.msgCode = msgCode;
        this.postAction = postAction;
        this.msgParams = msgParams;
    }

    static GatewayError badRequest(String msgCode, String error) {
        return new GatewayError(400, msgCode, error, null);
    }

    static GatewayError notFound(String msgCode, String error) {
        return new GatewayError(404, msgCode, error, null);
    }

    JsonObject toJson() {
        JsonObject detail = new JsonObject();
        detail.addProperty("msgCode", msgCode);
        detail.addProperty("error", getMessage());
        if (msgParams.length > 0) {
            detail.add("msgParams", Wire.GSON.toJsonTree(msgParams));
        }
        if (postAction != null) {
            detail.addProperty("postAction", postAction);
        }
        JsonArray list = new JsonArray();
        list.add(detail);
        JsonObject body = new JsonObject();
        body.add("errorList", list);
        return body;
    }
}

/*
 * Holds an ApiCall together with its request id and the ApiHandle listener, with no behavior of
 * its own.
 */
package api.connection;

import apiclient.ApiHandle;

public final class ResultRequest {
    public final ApiCall task;
    public final int requestId;
    public final ApiHandle listener;

    public ResultRequest(ApiCall task, int requestId, ApiHandle listener) {
        this.task = task;
        this.requestId = requestId;
        this.listener = listener;
    }
}

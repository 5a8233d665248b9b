/*
 * A runnable that, when run, calls completeRequest with the stored request id on the stored
 * session, so that completion can be handed to an executor.
 */
package api.connection;

public final class ClientCallRunnable implements Runnable {
    public final ClientSession client;
    public final int requestId;

    public ClientCallRunnable(ClientSession clientSession, int requestId) {
        this.client = clientSession;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        this.client.completeRequest(this.requestId);
    }
}

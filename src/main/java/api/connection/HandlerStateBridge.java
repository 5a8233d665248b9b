/*
 * Forwards StateMonitor state changes to the owner's handler as a message whose obj holds the new
 * boolean, so they are handled on the handler's thread.
 */
package api.connection;

import android.os.Handler;

public final class HandlerStateBridge implements StateMonitor.Listener {
    public final ConnectionOwner owner;

    public HandlerStateBridge(ConnectionOwner connectionOwner) {
        this.owner = connectionOwner;
    }

    @Override
    public final void onStateChanged(boolean z) {
        Handler handler = this.owner.handler;
        // Message 1 carries the new state to the owner's handler.
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}

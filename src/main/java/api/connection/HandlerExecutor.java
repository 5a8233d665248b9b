/*
 * An Executor that posts each runnable to the given ApiHandler, so work runs on that handler's
 * thread after execute returns.
 */
package api.connection;

import android.os.Handler;

import java.util.concurrent.Executor;

import handlers.ApiHandler;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(ApiHandler apiHandler) {
        this.handler = apiHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}

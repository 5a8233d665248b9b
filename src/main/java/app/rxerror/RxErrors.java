/*
 * Routes an error to the current thread's uncaught-exception handler. A null error is first
 * replaced by a NullPointerException with an explanatory message. IllegalStateException,
 * NullPointerException, IllegalArgumentException and two other listed types pass through
 * unchanged, and anything else is wrapped first.
 */
package app.rxerror;

import sg.a_2;
import sg.b_2;
import sg.d_2;

import zg.c_2;

public final class RxErrors {

    public static void reportError(Throwable error) {
        if (error == null) {
            c_2.a_2 ignored = c_2.a;
            error = new NullPointerException("onError called with a null Throwable." + " Null values are generally not allowed in 3.x operators and sources.");
        } else if (!(error instanceof b_2
                || error instanceof IllegalStateException
                || error instanceof NullPointerException
                || error instanceof IllegalArgumentException
                || error instanceof a_2)) {
            // Errors of other types are wrapped before being handed to the thread's handler.
            error = new d_2(error);
        }

        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }
}

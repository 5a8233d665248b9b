/*
 * Wraps the exception that ended a cancelled load, or null, under the message key
 * "async.cancelled".
 */
package app.cache;

import app.resources3.LocalizedException;

public final class CancelledException extends LocalizedException {
    public CancelledException(Exception cause) {
        super(cause, "async.cancelled");
    }
}

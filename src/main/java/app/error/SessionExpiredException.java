/*
 * Coded exception that always uses code 1001 with the given message.
 */
package app.error;

public final class SessionExpiredException
extends CodedException {
    public SessionExpiredException(String message) {
        super(1001L, message);
    }
}

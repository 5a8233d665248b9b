/*
 * Coded exception that always uses code 1022 with the given message.
 */
package app.error;

public final class InvalidRequestException
extends CodedException {
    public InvalidRequestException(String message) {
        super(1022L, message);
    }
}

/*
 * Checked exception that carries a numeric ErrorCode alongside its message.
 */
package app.error;

public class CodedException
extends Exception {
    public final transient ErrorCode code;

    public CodedException(long code, String message) {
        super(message);
        this.code = new ErrorCode(code);
    }
}

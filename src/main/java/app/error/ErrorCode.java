/*
 * Immutable holder for a long error code value.
 */
package app.error;

public final class ErrorCode {
    public final long value;

    public ErrorCode(long value) {
        this.value = value;
    }
}

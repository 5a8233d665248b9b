/*
 * Adds no members and inherits all behavior from EmailRequiredListener.
 */
package api.connection;

public final class ErrorDialogHandler extends EmailRequiredListener {
}

/*
 * Declares no fields or methods; instances carry only identity.
 */
package app.seq;

public class SuspendMarker {
}

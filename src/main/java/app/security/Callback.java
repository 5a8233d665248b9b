/*
 * Declares a callback that takes no arguments and returns nothing.
 */
package app.security;

public interface Callback {

    void invoke();
}

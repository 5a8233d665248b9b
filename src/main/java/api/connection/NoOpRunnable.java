/*
 * A shared runnable that does nothing; RegistrationPair uses it as its callback.
 */
package api.connection;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}

/*
 * Registers this class with Logger when loaded; level is always zero.
 */
package app.util2;

import app.util.Logger;

import java.util.WeakHashMap;

public final class LogConfig {
    public static final int level;

    static {
        level = 0;
        Logger.register(LogConfig.class);
        new WeakHashMap<>();
    }
}

/*
 * Makes the given reflected field accessible when run, which lets JsonSerializer2 read private
 * fields; the action's result is always null.
 */
package app.json;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

/**
 * 能突破访问权限的类
 */
public final class PrivilegedFieldAccessor implements PrivilegedAction {
    public final Field field;
    public PrivilegedFieldAccessor(final Field field){
        this.field = field;
    }

    @Override
    public final Object run() {
        this.field.setAccessible(true);
        return null;
    }
}

/*
 * Makes one reflected field accessible when run, so JsonDeserializer2 can write private fields;
 * run always returns null.
 */
package app.json;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

public final class PrivilegedFieldAccess implements PrivilegedAction {
    public final Field field;
    public PrivilegedFieldAccess(Field field){
        this.field = field;
    }

    @Override
    public final Object run() {
        this.field.setAccessible(true);
        return null;
    }
}

/*
 * Gets or sets a bean property by name: it first looks for a getter ("get" + name, no parameters)
 * or setter ("set" + name, one parameter), searching the bean's class and then each superclass.
 * Without one it falls back to a declared field of that name, searched the same way. Both lookups
 * make the member accessible, so private ones work too.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads and writes a named property of a bean: through its getter and setter where it has them,
 * else through the field of that name.
 */
public final class PropertyAccess {

    private PropertyAccess() {
    }

    public static Object get(final Object bean, final String name) throws Exception {
        // For example, "cardLimit" looks for getCardLimit.
        final Method getter = find(bean.getClass(), "get" + capitalized(name), 0);
        if (getter != null) {
            return getter.invoke(bean);
        }
        return field(bean.getClass(), name).get(bean);
    }

    public static void set(final Object bean, final Object value, final String name) throws Exception {
        final Method setter = find(bean.getClass(), "set" + capitalized(name), 1);
        if (setter != null) {
            setter.invoke(bean, value);
            return;
        }
        field(bean.getClass(), name).set(bean, value);
    }

    private static String capitalized(final String name) {
        // Only the first character is upper-cased; an empty name makes charAt throw.
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    private static Method find(final Class<?> type, final String name, final int parameters) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (final Method method : c.getDeclaredMethods()) {
                // The first match by name and parameter count wins, and a subclass is searched
                // before its superclass; parameter types are not compared.
                if (method.getName().equals(name) && method.getParameterCount() == parameters) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    private static Field field(final Class<?> type, final String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                final Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }
}

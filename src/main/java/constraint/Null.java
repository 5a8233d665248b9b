/*
 * Allowed only on fields and kept at runtime, where reflection can find it.
 */
package constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The value must be absent.
 */
@Constraint
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Null {

    /**
     * Empty unless the field's annotation sets it.
     */
    String message() default "";
}

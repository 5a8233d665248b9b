/*
 * Kept at runtime and allowed only on fields, so reflection can read it there.
 */
package constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A present Boolean must be false.
 */
@Constraint
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AssertFalse {

    /**
     * Empty unless the annotation sets one.
     */
    String message() default "";
}

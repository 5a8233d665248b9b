/*
 * Runtime retention and the field target let code read it from a field by reflection.
 */
package constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A present Boolean must be true.
 */
@Constraint
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AssertTrue {

    /**
     * Empty when the annotation gives none.
     */
    String message() default "";
}

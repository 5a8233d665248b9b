package constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A present Integer, Long or Short must be one of intArr, a present String one of strArr.
 */
@Constraint
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ArrayConstraint {

    /**
     * Both lists default to empty; fill the one that matches the field's type.
     */
    int[] intArr() default {};

    String[] strArr() default {};

    String message() default "";
}

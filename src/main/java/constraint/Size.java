package constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The length of a present text, collection, map or array lies within min and max, both included.
 */
@Constraint
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Size {

    /**
     * The defaults 0 and Integer.MAX_VALUE leave a bound unset; e.g. min 1 alone means non-empty.
     */
    int min() default 0;

    int max() default Integer.MAX_VALUE;

    String message() default "";
}

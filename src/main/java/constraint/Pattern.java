package constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A present text must match the regular expression as a whole.
 */
@Constraint
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Pattern {

    /**
     * No default. It must match the whole text, so no ^ or $ is needed.
     */
    String regexp();

    String message() default "";
}

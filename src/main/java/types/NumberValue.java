package types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The number that stands for an enum constant in JSON, in place of its ordinal.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NumberValue {
    /**
     * Kept at run time so the JSON code can read it by reflection from the constant's field.
     */
    int value();
}

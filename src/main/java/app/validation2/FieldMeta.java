/*
 * Collects validation metadata for one reflected field. Each annotation that carries @Constraint
 * becomes a ConstraintMeta, except Valid, which instead builds a nested ObjectValidator for the
 * field's declared type.
 */
package app.validation2;

import app.analytics2.AnalyticsConfigDefault;

import constraint.Constraint;
import constraint.Valid;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;

public final class FieldMeta {

    public final ArrayList constraints = new ArrayList();
    public final String ownerPath;
    public final Field field;
    public ObjectValidator nested;

    public FieldMeta(String ownerPath, Field field) throws AnalyticsConfigDefault {
        this.ownerPath = ownerPath;
        this.field = field;
        // Made accessible so that ObjectValidator can read private fields with Field.get.
        field.setAccessible(true);
        Annotation[] annotations = field.getDeclaredAnnotations();
        for (Annotation annotation : annotations) {
            Constraint fieldAnnotation = annotation.annotationType().getAnnotation(Constraint.class);
            if (fieldAnnotation != null) {
                if (annotation.annotationType() != Valid.class) {
                    // The constraint path is the owner path plus the field name; for example,
                    // owner "Customer" and field email give "Customer.email".
                    constraints.add(new ConstraintMeta(this.ownerPath + "." + this.field.getName(), annotation, field.getType()));
                } else {
                    // The nested validator receives the owner's path, not the field's path, as its
                    // parent.
                    nested = new ObjectValidator<>(field.getType(), ownerPath);
                }
            }
        }
    }
}

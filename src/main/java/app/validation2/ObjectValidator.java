/*
 * Validates an object by reflection against constraint annotations, with the metadata built once
 * per class. The constructor walks the class and its superclasses, keeping a FieldMeta only for
 * fields that have constraints or a nested validator. validate reads each kept field, runs its
 * validators in order and then recurses into nested ones, throwing AnalyticsConfigDefault at the
 * first failure.
 */
package app.validation2;

import androidx.activity.e_2;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import validator.ConstraintValidator;

public final class ObjectValidator<T> {

    public final ArrayList fields;
    public final String path;

    public ObjectValidator(Class clazz, String parentPath) throws AnalyticsConfigDefault {
        this.fields = new ArrayList();
        // With no parent, the path is just the simple name; for example, Customer.class gives
        // "Customer".
        this.path = parentPath != null ? e_2.r(parentPath, ".").append(clazz.getSimpleName()).toString() : clazz.getSimpleName();
        collectFields(clazz);
    }

    // Superclass fields are collected first; only fields with constraints or nested validation are kept
    public final void collectFields(Class<?> target) throws AnalyticsConfigDefault {
        // Stops at the top of the hierarchy, where getSuperclass returns null.
        if (target == null) {
            return;
        }
        collectFields(target.getSuperclass());
        for (Field field : target.getDeclaredFields()) {
            FieldMeta fieldMeta = new FieldMeta(this.path, field);
            if (fieldMeta.constraints.size() > 0 ? true : fieldMeta.nested != null) {
                this.fields.add(fieldMeta);
            }
        }
    }

    public final void validate(T t) throws AnalyticsConfigDefault {
        // A null object, including a null nested field, passes without any checks.
        if (t == null) {
            return;
        }
        for (FieldMeta fieldMeta : (ArrayList<FieldMeta>) this.fields) {
            if (!(fieldMeta.constraints.size() > 0 ? true : fieldMeta.nested != null)) {
                continue;
            }
            try {
                Object val = fieldMeta.field.get(t);
                for (ConstraintMeta meta : (ArrayList<ConstraintMeta>) fieldMeta.constraints) {
                    ConstraintValidator validator = meta.validator;
                    if (validator == null) {
                        continue;
                    }
                    String fieldPath = meta.fieldPath;
                    // The validator belongs to the ConstraintMeta and is reinitialised with its
                    // annotation and path on every call before isValid.
                    validator.initialize(meta.annotation, fieldPath);
                    if (!validator.isValid(val)) {
                        // The first failing constraint ends validation, so later constraints and
                        // fields are not checked.
                        throw new AnalyticsConfigDefault(validator.getMessage());
                    }
                }
                ObjectValidator nested = fieldMeta.nested;
                if (nested != null) {
                    nested.validate(val);
                }
            } catch (IllegalAccessException e) {
                // Reflective read failures are rethrown as AnalyticsConfigDefault.
                throw new AnalyticsConfigDefault(AnnotationUtils.builderOf("field validate failed:").append(e.getMessage()).toString());
            }
        }
    }
}

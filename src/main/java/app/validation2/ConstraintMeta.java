/*
 * Pairs one constraint annotation on a field with a new validator instance, found through
 * ValidatorRegistry by annotation type and field type. The validator class needs a no-argument
 * constructor it can reach. Reflective failures are rethrown as AnalyticsConfigDefault with the
 * field path in the message.
 */
package app.validation2;

import androidx.activity.e_2;

import app.analytics2.AnalyticsConfigDefault;

import java.lang.annotation.Annotation;

import validation2.ValidatorRegistry;

import validator.ConstraintValidator;

public final class ConstraintMeta {
    public final String fieldPath;
    public final Annotation annotation;
    public final ConstraintValidator validator;

    public ConstraintMeta(String fieldPath, Annotation annotation, Class<?> fieldType) throws AnalyticsConfigDefault {
        try {
            this.fieldPath = fieldPath;
            this.annotation = annotation;
            this.validator = (ConstraintValidator) ValidatorRegistry.findValidatorClass(annotation.annotationType(), fieldType).newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new AnalyticsConfigDefault(e_2.s("create constraint meta data for field:", fieldPath, " failed, ").append(e.getMessage()).toString());
        }
    }
}

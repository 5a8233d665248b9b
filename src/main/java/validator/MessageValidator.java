package validator;

import app.analytics2.AnalyticsConfigDefault;
import app.util.AnnotationUtils;

import java.lang.annotation.Annotation;

/**
 * Base of the validators whose message is the annotation's message, or a default naming the field
 * path and the constraint.
 */
public abstract class MessageValidator implements ConstraintValidator {

    public String message;

    @Override
    public void initialize(Annotation annotation, String fieldPath) throws AnalyticsConfigDefault {
        // This runs again before each check, so the message belongs to the current annotation and
        // field. Before the first run it is null.
        message = AnnotationUtils.resolveMessage(annotation, fieldPath);
    }

    @Override
    public final String getMessage() {
        return message;
    }
}

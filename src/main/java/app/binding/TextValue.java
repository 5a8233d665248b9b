package app.binding;

import java.io.Serializable;

/**
 * Text typed into an input field, kept as the value of its input property.
 */
public interface TextValue extends CharSequence, Serializable {
}

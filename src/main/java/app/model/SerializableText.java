/*
 * Serializable holder for a single mutable string value.
 */
package app.model;

import java.io.Serializable;

public final class SerializableText implements Serializable {
    public String value;
}

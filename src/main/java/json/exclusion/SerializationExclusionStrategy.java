/*
 * Gson exclusion strategy that drops, during serialization only, any field annotated with
 * SerializationSkip; shouldSkipClass never excludes a whole class.
 */
package json.exclusion;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public final class SerializationExclusionStrategy implements ExclusionStrategy {

  @Override public final boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }

  @Override public final boolean shouldSkipField(FieldAttributes f) {
    return f.getAnnotation(SerializationSkip.class) != null;
  }
}

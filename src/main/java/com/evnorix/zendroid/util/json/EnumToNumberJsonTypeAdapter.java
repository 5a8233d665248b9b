/*
 * Gson adapter that writes enum constants as integers and reads integers back into constants. The
 * constructor builds valueMap, from number to constant, once: a @NumberValue annotation gives a
 * constant's number, otherwise its ordinal is used. At most one constant may carry @UnknownId, and
 * it becomes the fallback for numbers with no entry. read looks numbers up in the map, and write
 * recomputes each number from the same annotations, so the two sides agree whenever the numbers
 * are distinct.
 */
package com.evnorix.zendroid.util.json;

import app.util.AnnotationUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.util.Logger;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import types.NumberValue;
import types.UnknownId;

public class EnumToNumberJsonTypeAdapter<T extends Enum> extends TypeAdapter {

    public static final Logger log = Logger.forClass(EnumToNumberJsonTypeAdapter.class);

    public final Class<T> enumType;
    /**
     * Keyed by boxed Integer; if two constants yield the same number, the later one in declaration
     * order overwrites the earlier, so reads return the later one.
     */
    public final HashMap valueMap = new HashMap();
    public T unknownValue;

    public EnumToNumberJsonTypeAdapter(Class<T> enumType) {
        this.enumType = enumType;
        for (T enumVal : enumType.getEnumConstants()) {
            if (findAnnotation(enumVal, UnknownId.class) != null) {
                // The condition holds only for the first @UnknownId constant; a second one reaches
                // this check with unknownValue already set.
                AnnotationUtils.check(enumType, "multiple annotations @UnknownId found on %s", unknownValue==null);
                unknownValue = enumVal;
                // The unknown constant enters the map only with an explicit @NumberValue; without
                // one it is reachable only as the fallback.
                NumberValue numberAnnotation = (NumberValue) findAnnotation(unknownValue, NumberValue.class);
                if (numberAnnotation != null) {
                    valueMap.put(numberAnnotation.value(), unknownValue);
                }
            } else {
                NumberValue numberAnnotation = (NumberValue) findAnnotation(enumVal, NumberValue.class);
                int value;
                if (numberAnnotation != null) {
                    value = numberAnnotation.value();
                } else {
                    // Ordinal fallback: for enum {A, B, C} with no annotations, the map sends 0 to
                    // A, 1 to B and 2 to C.
                    value = enumVal.ordinal();
                }
                valueMap.put(value, enumVal);
            }
        }
    }

    public static Annotation findAnnotation(Enum sample, Class annotationClass) {
        try {
            // Each enum constant is a public static field named by name(), so that field carries
            // the constant's annotations; getField also searches superclasses, which covers
            // constants that have their own class body.
            return sample.getClass().getField(sample.name()).getAnnotation(annotationClass);
        } catch (NoSuchFieldException e) {
            // constant without a matching field is treated as not annotated
        }
        // A missing field yields null, just as an absent annotation does.
        return null;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        T type;
        if (reader.peek() == JsonToken.NULL) {
            type = null;
            // The null token must still be consumed so the reader moves past it.
            reader.nextNull();
        } else {
            // nextInt also parses a numeric string such as "3"; a value like 2.5 or a non-numeric
            // token makes it throw.
            int typeNumber = reader.nextInt();
            type = (T) valueMap.get(typeNumber);
            if (type == null) {
                // Example: with 0 mapped to A, 1 to B and @UnknownId on U, reading 7 gives U;
                // without any @UnknownId it gives null.
                type = unknownValue != null ? unknownValue : null;
            }
        }
        return type;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            T enumVal = (T) value;
            // The condition is false only for the @UnknownId constant, which has no number of its
            // own to write.
            AnnotationUtils.check(enumVal, "can't serialize unknown value %s", enumVal != unknownValue);
            NumberValue numberAnnotation = (NumberValue) findAnnotation(enumVal, NumberValue.class);
            int ordinal;
            if (numberAnnotation != null) {
                // Worked out the same way as in the constructor, so the written number is the key
                // this constant is stored under.
                ordinal = numberAnnotation.value();
            } else {
                ordinal = enumVal.ordinal();
            }
            writer.value(ordinal);
        }
    }
}

/*
 * Gson serializer and deserializer pair for byte arrays. Each array is written as a single JSON
 * string from AnnotationUtils.encodeToString and read back by passing that string to
 * AnnotationUtils.decode.
 */
package com.evnorix.zendroid.util.json;

import app.util.AnnotationUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ByteArrayToBase64JsonConverter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]>  {

    @Override
    public final byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // The element must be a JSON primitive, because getAsString on an object or array throws.
        return AnnotationUtils.decode(json.getAsString());
    }

    @Override
    public final JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
        // Wrapping the text in a JsonPrimitive makes it come out as one quoted JSON string.
        return new JsonPrimitive(AnnotationUtils.encodeToString(src));
    }
}

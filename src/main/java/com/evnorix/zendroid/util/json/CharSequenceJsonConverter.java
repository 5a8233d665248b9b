/*
 * Raw Gson converter for CharSequence values. Any CharSequence is written as a plain JSON string
 * and read back as a java.lang.String, so the concrete CharSequence class is not preserved.
 */
package com.evnorix.zendroid.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CharSequenceJsonConverter implements JsonSerializer, JsonDeserializer  {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Always yields a String, whatever typeOfT asks for.
        return json.getAsString();
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // src must be a CharSequence or the cast throws; toString reduces builders or styled text
        // to their plain characters.
        return new JsonPrimitive(((CharSequence) src).toString());
    }
}

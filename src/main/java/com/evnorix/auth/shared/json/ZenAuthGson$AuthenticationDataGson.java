/*
 * Converts AuthenticationData to and from a flat JSON object of string properties for Gson.
 * deserialize copies each property of the incoming object into a new instance through putValue.
 * serialize writes each stored key with its value, in sorted key order, so equal data always gives
 * the same JSON text.
 */
package com.evnorix.auth.shared.json;

import activation2.AuthenticationData;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

public class ZenAuthGson$AuthenticationDataGson extends Object implements JsonSerializer, JsonDeserializer {
    public ZenAuthGson$AuthenticationDataGson() {
        super();
    }

    @Override
    public final Object deserialize(JsonElement json, Type classOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, for
        // example an array or a bare string.
        JsonObject jo2 = json.getAsJsonObject();
        AuthenticationData newInstance = new AuthenticationData();
        for (Map.Entry entry : jo2.entrySet()) {
            // Values are read with getAsString, so they are stored as strings whatever their JSON
            // type; for example, the number 5 is stored as "5".
            newInstance.putValue((String) entry.getKey(), ((JsonElement) entry.getValue()).getAsString());
        }
        return newInstance;
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        AuthenticationData authenticationData = (AuthenticationData) src;
        JsonObject result = new JsonObject();
        // Copying the keys into a TreeSet sorts them in natural string order; keys b and a are
        // written as {"a":…,"b":…}.
        Iterator it = new TreeSet(authenticationData.getKeys()).iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            result.addProperty(key, authenticationData.getValue(key));
        }
        return result;

    }
}

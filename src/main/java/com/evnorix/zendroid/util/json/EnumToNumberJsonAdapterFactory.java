/*
 * Gson factory that supplies an EnumToNumberJsonTypeAdapter for each enum type and declines every
 * other type.
 */
package com.evnorix.zendroid.util.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class EnumToNumberJsonAdapterFactory implements TypeAdapterFactory {

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        //noinspection unchecked
        Class<T> rawType = (Class<T>) type.getRawType();
        // Only the raw class is tested, so a parameterised token is judged by its erasure.
        if (!rawType.isEnum()) {
            // A null result tells Gson this factory does not handle the type.
            return null;
        }
        return new EnumToNumberJsonTypeAdapter(rawType);
    }
}

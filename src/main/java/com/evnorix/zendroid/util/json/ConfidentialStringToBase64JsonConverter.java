package com.evnorix.zendroid.util.json;

import app.util.AnnotationUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import types.ConfidentialString;

/**
 * Serializer for ConfidentialString that never produces output.
 */
public class ConfidentialStringToBase64JsonConverter implements JsonSerializer {

    @Override
    public final JsonElement serialize(Object o, Type typeOfSrc, JsonSerializationContext context) {
        ConfidentialString value = (ConfidentialString) o;
        // no encrypted value is available at this point, so the check always fails
        AnnotationUtils.checkNotNull(null, "encrypt must be called first");
        // Not reached when the check above throws; if it returns, this throws
        // NullPointerException.
        throw null;
    }
}

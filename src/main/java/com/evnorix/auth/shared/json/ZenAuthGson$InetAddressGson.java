/*
 * Lets Gson store an InetAddress as a JSON string of its numeric address, and read one back by
 * resolving that string with InetAddress.getByName.
 */
package com.evnorix.auth.shared.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class ZenAuthGson$InetAddressGson extends Object implements JsonSerializer, JsonDeserializer {
    public ZenAuthGson$InetAddressGson() {
        super();
    }

    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        try {
            String asString = element.getAsString();
            return asString == null ? null : InetAddress.getByName(asString);
        } catch (UnknownHostException e) {
            // Wrapping the checked lookup failure lets Gson callers see a JsonParseException with
            // the UnknownHostException as its cause.
            throw new JsonParseException((Throwable) e);
        }
    }

    @Override
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
        // getHostAddress gives the textual numeric form, so only the address survives a round
        // trip, not any host name.
        return new JsonPrimitive(((InetAddress) obj).getHostAddress());
    }
}

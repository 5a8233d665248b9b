/*
 * Turns any request object into a JSON request body; JsonSerializer2 produces the text, and the
 * body is created with the shared mediaType.
 */
package app.json;

import converter.Converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public final class JsonRequestBodyConverter<Request> implements Converter {

    public static final MediaType mediaType;

    static {
        MediaType temp = null;
        // If a throws IllegalArgumentException, mediaType is left null and class loading still
        // succeeds.
        try {
            temp = MediaType.a("application/json; charset=UTF-8");
        } catch (IllegalArgumentException e) {
            temp = null;

        }
        mediaType = temp;
    }

    @Override public final Object convert(Object requestBody) throws IOException {
        JsonSerializer2 serializer = new JsonSerializer2();
        String text = null;
        try {
            text = serializer.serialize(requestBody);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return RequestBody.create(mediaType, text);
    }

}

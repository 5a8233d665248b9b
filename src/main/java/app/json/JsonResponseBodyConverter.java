/*
 * Decodes a response body into an instance of the class given at construction. It reads the whole
 * body as text and passes it to JsonDeserializer2.parseObject.
 */
package app.json;

import converter.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

/**
 *
 * @param <Response> the generic
 */
public final class JsonResponseBodyConverter<Response> implements Converter {
    public final Class<Response> type;

    public JsonResponseBodyConverter(Class<Response> type) {
        this.type = type;
    }

    @Override
    public final Object convert(Object responseBody) throws IOException {
        Response ret = null;
        if (responseBody != null) {
            ResponseBody resp = (ResponseBody) responseBody;
            // The body text is read once here, and every kind of parse failure below is turned
            // into an IOException.
            String json = resp.string();
            try {
                Object t = JsonDeserializer2.parseObject(this.type, json);
                ret = (Response) t;
            } catch (JSONException e) {
                throw new IOException("the response is not json");
            } catch (IllegalAccessException e) {
                throw new IOException("IllegalAccessException:", e);
            } catch (InstantiationException e) {
                throw new IOException("InstantiationException", e);
            }

            return ret;
        }else{
            // A missing body is reported as an error, never returned as a null result.
            throw new IOException("responseBody is null");
        }
    }


}

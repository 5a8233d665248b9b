/*
 * Supplies the JSON converter pair: JsonRequestBodyConverter builds request bodies, and
 * JsonResponseBodyConverter decodes response bodies into the requested class.
 */
package app.json;

import converter.Converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class JsonConverterFactory extends Converter.Factory {

    @Override public final <F> Converter<F, RequestBody> requestBodyConverter() {
        return new JsonRequestBodyConverter<F>();
    }

    @Override public final <T> Converter<ResponseBody, T> responseBodyConverter(Class<T> type) {
        return new JsonResponseBodyConverter<T>(type);
    }



}

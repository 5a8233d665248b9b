/*
 * Captures Map<String, String> as a runtime Type so Gson can parse strings.json.
 */
package brisaren;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
}

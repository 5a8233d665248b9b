/*
 * Builds one Gson instance per subclass object, with HTML escaping turned off, the byte array,
 * CharSequence and ConfidentialString converters, and the two skip-annotation exclusion
 * strategies. The constructor creates the builder, lets configureBuilder add to it, and then
 * freezes it into the final gson field.
 */
package json.exclusion;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnorix.zendroid.util.json.ByteArrayToBase64JsonConverter;
import com.evnorix.zendroid.util.json.CharSequenceJsonConverter;
import com.evnorix.zendroid.util.json.ConfidentialStringToBase64JsonConverter;
import types.ConfidentialString;

public abstract class JsonConfigBase {

  public final Gson gson;

  public JsonConfigBase() {
    GsonBuilder gsonBuilder = new GsonBuilder()
      .disableHtmlEscaping();

    configureBuilder(gsonBuilder);

    gson = gsonBuilder.create();
  }

  /**
   * Overrides run inside the base constructor before subclass fields are set, and must call super
   * to keep the converters and skip strategies; hierarchy adapters also cover subclasses.
   */
  public void configureBuilder(GsonBuilder gsonBuilder) {
    final ByteArrayToBase64JsonConverter byteArrayToBase64JsonConverter = new ByteArrayToBase64JsonConverter();
    gsonBuilder.registerTypeHierarchyAdapter(byte[].class, byteArrayToBase64JsonConverter)
      .registerTypeHierarchyAdapter(CharSequence.class, new CharSequenceJsonConverter())
      .registerTypeHierarchyAdapter(ConfidentialString.class, new ConfidentialStringToBase64JsonConverter())
      .addSerializationExclusionStrategy(new SerializationExclusionStrategy())
      .addDeserializationExclusionStrategy(new DeserializationExclusionStrategy());
  }
}

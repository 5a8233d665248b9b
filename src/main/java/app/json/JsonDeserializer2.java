/*
 * Rebuilds Java objects from JSON text by reflection. parseObject creates an instance of the
 * target class and walks up through its superclasses. It fills each declared field whose name, or
 * Result annotation value, is a key in the JSON object. Each value is passed to parseValue as text
 * together with the field's generic type. parseValue recurses through collections, maps and
 * arrays, converts numbers, booleans and strings directly, and hands any other type back to
 * parseObject, with createInstance supplying concrete classes for the List, Set and Map
 * interfaces.
 */
package app.json;

import app.util.AnnotationUtils;
import app.util.StringUtils;

import com.huawei.agconnect.https.annotation.Result;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonDeserializer2 {

    /**
     * Maps the List, Set and Map interfaces to ArrayList, HashSet and HashMap and rejects any
     * other interface with JSONException; classes are built through their no-argument constructor.
     */
    public static Object createInstance(Class<?> type) throws IllegalAccessException, InstantiationException, JSONException {
        if (type.isInterface()) {
            if (type.equals(List.class)) {
                type = ArrayList.class;
            } else if (type.equals(Set.class)) {
                type = HashSet.class;
            } else {
                if (!type.equals(Map.class)) {
                    throw new JSONException("the type of " + type + "cannot be interface");
                }
                type = HashMap.class;
            }
        }
        return type.newInstance();
    }

    /**
     * The instance is created first, so fields missing from the JSON keep whatever the no-argument
     * constructor gave them.
     */
    public static Object parseObject(final Class type, final String objectString) throws JSONException, IllegalAccessException, InstantiationException {
        Object o = type.newInstance();
        Class<?> clazz = type;
        JSONObject jsonObject = new JSONObject(objectString);
        do {
            Field[] fields = clazz.getDeclaredFields();
            if (fields.length > 0) {
                for (Field field : fields) {
                    Result jsonInfoAnno;
                    String fieldname = field.getName();
                    // The field name wins; the Result annotation value is only tried when the JSON
                    // has no key equal to the field name.
                    if (!jsonObject.has(fieldname) && field.isAnnotationPresent(Result.class)) {
                        jsonInfoAnno = field.getAnnotation(Result.class);
                        fieldname = jsonInfoAnno.value();
                    }
                    if (jsonObject.has(fieldname)) {
                        if (!field.isAccessible()) {
                            AccessController.doPrivileged(new PrivilegedFieldAccess(field));
                        }
                        String fieldvalue = jsonObject.optString(fieldname);
                        // A JSON null yields null when the field type is not primitive, String or
                        // one of the five listed wrappers; those types still go through
                        // parseValue.
                        Object value = jsonObject.isNull(fieldname) && isParsedAsJson(field.getType())
                                ? null : parseValue(fieldvalue, field.getGenericType());
                        // A null result leaves the field untouched instead of writing null, which
                        // also keeps Field.set from rejecting null for a primitive field.
                        if (value != null) {
                            field.set(o, value);
                        }
                    }
                }
            }
            // Fields declared in superclasses are filled too, with subclass fields first; the walk
            // stops before Object.
            clazz = clazz.getSuperclass();
        } while (clazz != Object.class);
        return o;
    }

    /**
     * True for every type except primitives, String and the Integer, Double, Float, Boolean and
     * Long wrappers.
     */
    private static boolean isParsedAsJson(Class<?> t) {
        return !(t.isPrimitive() || t == String.class || t == Integer.class || t == Double.class
                || t == Float.class || t == Boolean.class || t == Long.class);
    }

    public static Object parseValue(String str, Type type) throws IllegalAccessException, JSONException, InstantiationException {
        // Empty input yields null, which parseObject treats as no value to set.
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        Class<?> realType = AnnotationUtils.getRawType(type);
        Object obj = null;
        int i;
        if (Collection.class.isAssignableFrom(realType)) {
            obj = JsonDeserializer2.createInstance(realType);
            // The element type comes from the first type argument, e.g. String for List<String>;
            // each element is read back as text and parsed recursively.
            Type gen = ((ParameterizedType) type).getActualTypeArguments()[0];
            JSONArray jsonArray = new JSONArray(str);
            for (int count = jsonArray.length(), i2 = 0; i2 < count; i2++) {
                String s = jsonArray.optString(i2);
                Object value = JsonDeserializer2.parseValue(s, gen);
                ((Collection) obj).add(value);
            }
        } else if (Map.class.isAssignableFrom(realType)) {
            obj = JsonDeserializer2.createInstance(realType);
            // Only the value type argument is used and keys stay strings, so a Map<String,
            // Integer> read from {"a":"5"} gets a -> 5.
            Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
            JSONObject jsonObject = new JSONObject(str);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = jsonObject.optString(key);
                Object valueValue = JsonDeserializer2.parseValue(value, valueType);
                ((Map) obj).put(key, valueValue);
            }
        } else if (realType.isArray()) {
            Class<?> compType = realType.getComponentType();
            JSONArray jsonArray = new JSONArray(str);
            int size = jsonArray.length();
            // The array is sized from the JSON array length before it is filled, so indexes line
            // up one to one.
            obj = Array.newInstance(compType, size);
            for (i = 0; i < size; i++) {
                Object val = jsonArray.optString(i);
                Object value = JsonDeserializer2.parseValue((String) val, compType);
                Array.set(obj, i, value);
            }
        } else {
            realType = AnnotationUtils.getRawType(realType);
            // Unparsable numbers fall back to zero instead of failing; for an int, "12" gives 12
            // but "1.5" gives 0.
            if (realType == Integer.TYPE || realType == Integer.class) {
                i = 0;
                try {
                    return Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    return i;
                }
            } else if (realType == Double.TYPE || realType == Double.class) {
                try {
                    return Double.valueOf(Double.parseDouble(str));
                } catch (NumberFormatException e2) {
                    return Double.valueOf(0.0);
                }
            } else if (realType == Float.TYPE || realType == Float.class) {
                try {
                    return Float.valueOf(Float.parseFloat(str));
                } catch (NumberFormatException e) {
                    return 0.0f;
                }
            } else if (realType == Boolean.TYPE || realType == Boolean.class) {
                // Any text other than true, ignoring case, gives false.
                return Boolean.valueOf(Boolean.parseBoolean(str));
            } else if (realType == Long.TYPE || realType == Long.class) {
                try {
                    return Long.valueOf(Long.parseLong(str));
                } catch (NumberFormatException e2) {
                    return Long.valueOf(0);
                }
            } else if (realType == String.class) {
                // The literal text null becomes an empty string.
                return ("null".equals(str) || StringUtils.isEmpty(str)) ? "" : String.valueOf(str);
            } else {
                // Any other type is treated as a nested JSON object and filled field by field.
                return JsonDeserializer2.parseObject(realType, str);
            }
        }
        return obj;
    }

}

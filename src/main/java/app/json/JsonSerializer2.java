/*
 * Writes Java values as JSON text by recursive type dispatch in serialize. Strings are quoted and
 * escaped, booleans and numbers use toString, and maps become objects with stringified keys.
 * Collections and object arrays become arrays of recursively serialized items, while primitive
 * arrays are written element by element. Any other object is walked by reflection up its
 * superclass chain, emitting one name/value pair per selected field, and useAnnotations decides
 * which fields count. Every aggregate is built by appending a comma after each item and then
 * overwriting the final character with the closing bracket, with separate handling for the empty
 * case.
 */
package app.json;

import app.util.StringUtils;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public final class JsonSerializer2 {
    /**
     * When true, only fields carrying the Field annotation are written, named by its value or by
     * the field name; when false, every declared field is written under its own name.
     */
    public boolean useAnnotations = true;

    /**
     * 创建json序列化对象
     */
    public JsonSerializer2() {
        this.useAnnotations = true;
    }

    /**
     * Expects a buffer holding '[' followed by items that each end in a comma: a lone '[' becomes
     * [], and [1,2, becomes [1,2].
     */
    public static String endArray(StringBuilder buf) {
        if (buf.length() == 1) {
            buf.append(']');
        } else {
            buf.setCharAt(buf.length() - 1, ']');
        }
        return buf.toString();
    }


    public final String serialize(Object obj) throws JSONException {
        String str;
        if (obj == null) {
            // A null value is written as the JSON literal null, including null fields and null
            // elements.
            return "null";
        }
        if (obj instanceof String) {
            String strValue = (String) obj;
            int length = strValue.length();
            // Capacity is the string length plus room for the quotes and a few escapes; it is only
            // a sizing hint.
            StringBuilder buf = new StringBuilder(length + 20);
            buf.append('\"');
            for (int i = 0; i < length; i++) {
                String esc;
                char c = strValue.charAt(i);
                // Quote, backslash and forward slash get a leading backslash, and backspace, form
                // feed, newline, carriage return and tab become two-character escapes; everything
                // else is copied unchanged.
                switch (c) {
                    case '\"':
                        esc = "\\\"";
                        break;
                    case '/':
                        esc = "\\/";
                        break;
                    case '\\':
                        esc = "\\\\";
                        break;
                    case '\b':
                        esc = "\\b";
                        break;
                    case '\f':
                        esc = "\\f";
                        break;
                    case '\n':
                        esc = "\\n";
                        break;
                    case '\r':
                        esc = "\\r";
                        break;
                    case '\t':
                        esc = "\\t";
                        break;
                    default:
                        buf.append(c);
                        continue;
                }
                buf.append(esc);
            }
            buf.append('\"');
            return buf.toString();
        } else if (obj instanceof Boolean) {
            return ((Boolean) obj).toString();
        } else {
            if (obj instanceof Number) {
                return ((Number) obj).toString();
            }
            if (obj instanceof Map) {
                Map m = (Map) obj;
                // Handled up front because closing by overwriting the last character would
                // otherwise replace the opening brace.
                if (m.isEmpty()) {
                    return "{}";
                }
                StringBuilder buf = new StringBuilder(m.size() << 4);
                buf.append('{');
                Set<Map.Entry> entries = m.entrySet();
                for (Map.Entry entry : entries) {
                    Object value = entry.getValue();
                    // Keys go through String.valueOf and are then quoted, so an Integer key 1
                    // becomes "1".
                    buf.append(this.serialize(String.valueOf(entry.getKey())));
                    buf.append(':');
                    buf.append(this.serialize(value));
                    buf.append(',');
                }
                // Overwrites the comma after the last entry, e.g. {"a":1, becomes {"a":1}.
                buf.setCharAt(buf.length() - 1, '}');
                return buf.toString();
            } else if (obj instanceof Collection) {
                // Collections are copied into an Object array in iteration order and written by
                // the Object[] branch.
                return this.serialize(((Collection) obj).toArray(new Object[0]));
            } else {
                // Elements of an object array are serialized recursively, so nulls, nested maps
                // and other objects can appear inside it.
                if (obj instanceof Object[]) {
                    Object[] array = (Object[]) obj;
                    StringBuilder buf = new StringBuilder(array.length << 4);
                    buf.append('[');
                    for (Object str2 : array) {
                        buf.append(this.serialize(str2));
                        buf.append(',');
                    }
                    return JsonSerializer2.endArray(buf);
                }
                // Primitive arrays skip recursion and append each value with StringBuilder.append,
                // e.g. int[]{1,2} gives [1,2]; str is set to null when obj is none of these array
                // types.
                if (obj instanceof int[]) {
                    int[] array2 = (int[]) obj;
                    StringBuilder buf = new StringBuilder(array2.length << 4);
                    buf.append('[');
                    for (int objValue : array2) {
                        buf.append(objValue);
                        buf.append(',');
                    }
                    str = JsonSerializer2.endArray(buf);
                } else {
                    if (obj instanceof boolean[]) {
                        boolean[] array3 = (boolean[]) obj;
                        StringBuilder buf = new StringBuilder(array3.length << 4);
                        buf.append('[');
                        for (boolean buf2 : array3) {
                            buf.append(buf2);
                            buf.append(',');
                        }
                        str = JsonSerializer2.endArray(buf);
                    } else {
                        if (obj instanceof long[]) {
                            long[] array4 = (long[]) obj;
                            StringBuilder buf = new StringBuilder(array4.length << 4);
                            buf.append('[');
                            for (long buf3 : array4) {
                                buf.append(buf3);
                                buf.append(',');
                            }
                            str = JsonSerializer2.endArray(buf);
                        } else if (obj instanceof float[]) {
                            float[] array5 = (float[]) obj;
                            StringBuilder buf = new StringBuilder(array5.length << 4);
                            buf.append('[');
                            for (float buf4 : array5) {
                                buf.append(buf4);
                                buf.append(',');
                            }
                            str = JsonSerializer2.endArray(buf);
                        } else {
                            if (obj instanceof double[]) {
                                double[] array6 = (double[]) obj;
                                StringBuilder buf = new StringBuilder(array6.length << 4);
                                buf.append('[');
                                for (double buf5 : array6) {
                                    buf.append(buf5);
                                    buf.append(',');
                                }
                                str = JsonSerializer2.endArray(buf);
                            } else if (obj instanceof short[]) {
                                short[] array7 = (short[]) obj;
                                StringBuilder buf = new StringBuilder(array7.length << 4);
                                buf.append('[');
                                short buf6[] = array7;
                                for (short buf8 : buf6) {
                                    buf.append(buf8);
                                    buf.append(',');
                                }
                                str = JsonSerializer2.endArray(buf);
                            } else if (obj instanceof byte[]) {
                                byte[] array8 = (byte[]) obj;
                                StringBuilder buf = new StringBuilder(array8.length << 4);
                                buf.append('[');
                                byte buf7[] = array8;
                                for (byte buf9 : buf7) {
                                    // Bytes are written as signed decimal numbers, so (byte) 0xFF
                                    // gives -1.
                                    buf.append(Byte.toString(buf9));
                                    buf.append(',');
                                }
                                str = JsonSerializer2.endArray(buf);
                            } else {
                                str = null;
                            }
                        }
                    }
                }

                // A non-null str means an array branch produced the text; otherwise obj is
                // serialized from its fields.
                if (str != null) {
                    return str;
                }
                Class clazz = obj.getClass();
                StringBuilder jsonbuf = new StringBuilder();
                jsonbuf.append('{');
                do {
                    for (Field field : clazz.getDeclaredFields()) {
                        // Fields typed exactly as the class being scanned are skipped, so a direct
                        // self-reference is not followed.
                        if (field.getType() == clazz) {
                            continue;
                        }
                        String str2 = "";
                        if (this.useAnnotations) {
                            if (!field.isAnnotationPresent(com.huawei.agconnect.https.annotation.Field.class)) {
                                continue;
                            }
                            com.huawei.agconnect.https.annotation.Field filed =
                                    field.getAnnotation(com.huawei.agconnect.https.annotation.Field.class);
                            // An empty annotation value falls back to the Java field name.
                            str2 = filed.value();
                            if (StringUtils.isEmpty(str2)) {
                                str2 = field.getName();
                            }
                        } else {
                            str2 = field.getName();
                        }


                        if (!StringUtils.isEmpty(str2)) {
                            if (!field.isAccessible()) {
                                // Private fields are opened through PrivilegedFieldAccessor before
                                // they are read.
                                AccessController.doPrivileged(new PrivilegedFieldAccessor(field));
                            }
                            StringBuilder buf = new StringBuilder();
                            buf.append(this.serialize(str2));
                            buf.append(':');
                            try {
                                buf.append(this.serialize(field.get(obj)));
                            } catch (IllegalAccessException e) {
                                buf.append("null");
                            }
                            buf.append(',');
                            jsonbuf.append(buf);
                        }
                    }
                    // Superclass fields follow the subclass's own fields; the walk stops before
                    // Object.
                    clazz = clazz.getSuperclass();
                } while (clazz != Object.class);
                // With no fields emitted only "{" is present; enum and Character values are
                // written as quoted strings, other objects as their unquoted toString.
                if (jsonbuf.length() == 1) {
                    if (obj instanceof Enum || obj instanceof Character) {
                        return this.serialize(obj.toString());
                    }
                    return obj.toString();
                }
                // Replaces the trailing comma after the last field, e.g. {"id":7, becomes
                // {"id":7}.
                jsonbuf.setCharAt(jsonbuf.length() - 1, '}');
                return jsonbuf.toString();
            }
        }
    }

}

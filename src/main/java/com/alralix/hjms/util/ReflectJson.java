/*
 * Converts objects to JSON text and back by reflecting over each class's own declared fields,
 * using org.json only for quoting and parsing. Serialization dispatches on a field's type name:
 * strings are escaped, primitives and their wrappers are written raw, List fields are written
 * element by element, and anything else recurses through toJsonValue. Deserialization builds an
 * instance through the no-arg constructor, then fills each field from the key of the same name,
 * recursing for nested objects and lists. Inherited fields are never read or written, and
 * setAccessible is never called, so only fields reachable from this class take part.
 */
package com.alralix.hjms.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 序列化/反序列化工具
 * @see Field
 * @see ParameterizedType
 */
public class ReflectJson {
    private ReflectJson() {

    }

    /**
     * These names are compared with Class.getName(), which gives "int" for a primitive but
     * "java.lang.Integer" for its wrapper, so each type needs both spellings.
     */
    private static String LIST_TYPE = "java.util.List";
    private static String STRING_TYPE = "java.lang.String";
    private static String INTEGER_TYPE = "java.lang.Integer";
    private static String INT_TYPE = "int";
    private static String DOUBLE_TYPE = "java.lang.Double";
    private static String DOUBLE_PRIMITIVE = "double";
    private static String FLOAT_TYPE = "java.lang.Float";
    private static String FLOAT_PRIMITIVE = "float";
    private static String LONG_TYPE = "java.lang.Long";
    private static String LONG_PRIMITIVE = "long";
    private static String SHORT_TYPE = "java.lang.Short";
    private static String SHORT_PRIMITIVE = "short";
    private static String BYTE_TYPE = "java.lang.Byte";
    private static String BYTE_PRIMITIVE = "byte";
    private static String CHAR_TYPE = "java.lang.Character";
    private static String CHAR_PRIMITIVE = "char";
    private static String BOOLEAN_TYPE = "java.lang.Boolean";
    private static String BOOLEAN_PRIMITIVE = "boolean";

    /**
     * 将对象转化为json
     */
    public static <T> String toJson(T obj) {
        // obj.getClass() runs before any null check, so a null obj throws NullPointerException
        // here.
        return toJsonValue(obj, obj.getClass());
    }

    private static <T> String toJsonValue(T obj, Class objClass) {

        if (obj == null || objClass == null) {
            return null;
        }
        String json;
        // A value counts as a list when the text of its class's first generic interface contains
        // java.util.List, as it does for ArrayList, whose first declared interface is List<E>.
        if (objClass.getGenericInterfaces() != null && objClass.getGenericInterfaces().length > 0 && objClass.getGenericInterfaces()[0].toString().contains(LIST_TYPE)) {

            json = listToJson(obj);
        } else {
            json = objectToJson(obj, objClass);
        }
        return json;
    }

    private static <T> String listToJson(T obj) {
        StringBuffer result = new StringBuffer("[");
        List<Object> tempList = (List<Object>) obj;
        int size = tempList.size();
        for (int j = 0; j < size; j++) {
            // Each element is written as an object using its own runtime class.
            result.append(objectToJson(tempList.get(j), tempList.get(j).getClass()));
            if (j != size - 1) {
                result.append(",");
            }
        }
        result.append("]");
        return result.toString();
    }

    private static <T> String objectToJson(T obj, Class objClass) {
        Field[] fields = objClass.getDeclaredFields();
        StringBuffer result = new StringBuffer("{");
        int size = fields.length;
        for (int i = 0; i < size; i++) {
            try {
                // Null fields are skipped before their name is written. A field not accessible
                // from this class throws IllegalAccessException here and goes to the catch.
                if (fields[i].get(obj) == null) {
                    continue;
                }
                result.append("\"");
                result.append(fields[i].getName());
                result.append("\":");
                if (STRING_TYPE.equals(fields[i].getType().getName())) {

                    result.append("\"");
                    // quote adds surrounding quotes and escapes; for the value a"b it gives
                    // "a\"b", characters 1 to length-1 keep a\"b, and the outer quotes are
                    // appended again.
                    String quoted = JSONObject.quote((String) fields[i].get(obj));
                    result.append(quoted, 1, quoted.length() - 1);
                    result.append("\"");
                } else if (INTEGER_TYPE.equals(fields[i].getType().getName()) || INT_TYPE.equals(fields[i].getType().getName())) {

                    result.append((Integer) fields[i].get(obj));
                } else if (DOUBLE_TYPE.equals(fields[i].getType().getName()) || DOUBLE_PRIMITIVE.equals(fields[i].getType().getName())) {

                    result.append((Double) fields[i].get(obj));
                } else if (FLOAT_TYPE.equals(fields[i].getType().getName()) || FLOAT_PRIMITIVE.equals(fields[i].getType().getName())) {

                    result.append((Float) fields[i].get(obj));
                } else if (LONG_TYPE.equals(fields[i].getType().getName()) || LONG_PRIMITIVE.equals(fields[i].getType().getName())) {

                    result.append((Long) fields[i].get(obj));
                } else if (SHORT_TYPE.equals(fields[i].getType().getName()) || SHORT_PRIMITIVE.equals(fields[i].getType().getName())) {

                    result.append((Short) fields[i].get(obj));
                } else if (BYTE_TYPE.equals(fields[i].getType().getName()) || BYTE_PRIMITIVE.equals(fields[i].getType().getName())) {

                    result.append((Byte) fields[i].get(obj));
                } else if (CHAR_TYPE.equals(fields[i].getType().getName()) || CHAR_PRIMITIVE.equals(fields[i].getType().getName())) {

                    result.append(fields[i].get(obj).toString().toCharArray()[0]);
                } else if (BOOLEAN_TYPE.equals(fields[i].getType().getName()) || BOOLEAN_PRIMITIVE.equals(fields[i].getType().getName())) {

                    result.append((Boolean) fields[i].get(obj));
                } else if (LIST_TYPE.equals(fields[i].getType().getName())) {

                    // The element type comes from the field's generic declaration; a raw List
                    // field is not a ParameterizedType, and the cast throws into the catch below.
                    Class tclass = (Class<?>) ((ParameterizedType) fields[i].getGenericType()).getActualTypeArguments()[0];

                    List<?> tempList = (List<?>) fields[i].get(obj);
                    result.append("[");
                    int jSize = tempList.size();
                    for (int j = 0; j < jSize; j++) {
                        Object item = tempList.get(j);
                        if (item instanceof String) {
                            result.append(JSONObject.quote((String) item));
                        } else if (item instanceof Number || item instanceof Boolean) {
                            result.append(item);
                        } else {
                            result.append(toJsonValue(item, tclass));
                        }
                        if (j != jSize - 1) {
                            result.append(",");
                        }
                    }
                    result.append("]");
                } else {

                    // Nested values recurse with the field's declared type, so fields found only
                    // on a subclass of the actual value are not written.
                    result.append(toJsonValue(fields[i].get(obj), fields[i].getType()));
                }
            } catch (Exception e) {
                // Errors are swallowed; anything already appended for this field, such as its
                // name, stays in the output.
                result.append("");
            }

            if (i != size - 1) {
                result.append(",");
            }
        }
        // Removes the comma left behind when the last fields are null: fields a=1 and b=null build
        // {"a":1, and this turns it into {"a":1}.
        if (result.charAt(result.length() - 1) == ',') {
            result.deleteCharAt(result.length() - 1);
        }
        result.append("}");
        return result.toString();
    }

    /**
     * 将json数组转化为List
     */
    public static <T> List jsonArrayToList(String jsonArray, Class<T> clazz) {
        // Returns null for empty text or a null class, but an empty list when the text is not a
        // valid JSON array.
        List<T> list = null;
        if (TextUtils.isEmpty(jsonArray) || clazz == null) {
            return list;
        }
        list = new ArrayList<T>();
        JSONArray jsonValue = null;
        try {
            jsonValue = new JSONArray(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return list;
        }
        int length = jsonValue.length();
        for (int i = 0; i < length; i++) {
            try {
                // An element that getString rejects is skipped; an element that jsonToObject
                // cannot parse is added as null.
                list.add(jsonToObject(jsonValue.getString(i), clazz));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 将json转化为object
     */
    public static <T> T jsonToObject(String str, Class<T> clazz) {

        T t = null;
        if (TextUtils.isEmpty(str) || clazz == null) {
            return t;
        }
        try {
            t = clazz.newInstance();
        } catch (Exception e1) {
            e1.printStackTrace();
            return t;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(str);
        } catch (JSONException e1) {
            e1.printStackTrace();
            // Text that is not a JSON object returns null, and the new instance is discarded.
            return null;
        }
        Field[] fields = clazz.getDeclaredFields();
        int size = fields.length;

        for (int i = 0; i < size; i++) {

            try {

                if (STRING_TYPE.equals(fields[i].getType().getName())) {

                    // Absent keys still overwrite fields with defaults: "" for strings, 0 for
                    // numbers and false for booleans, so constructor values do not survive.
                    fields[i].set(t, json.optString(fields[i].getName(), ""));
                } else if (INTEGER_TYPE.equals(fields[i].getType().getName()) || INT_TYPE.equals(fields[i].getType().getName())) {

                    // optInt coerces numeric strings, so {"age":"12"} sets an int age field to 12.
                    fields[i].set(t, json.optInt(fields[i].getName(), 0));
                } else if (DOUBLE_TYPE.equals(fields[i].getType().getName()) || DOUBLE_PRIMITIVE.equals(fields[i].getType().getName())) {

                    fields[i].set(t, json.optDouble(fields[i].getName(), 0));
                } else if (FLOAT_TYPE.equals(fields[i].getType().getName()) || FLOAT_PRIMITIVE.equals(fields[i].getType().getName())) {

                    fields[i].set(t, Float.parseFloat(json.optString(fields[i].getName(), "0")));
                } else if (LONG_TYPE.equals(fields[i].getType().getName()) || LONG_PRIMITIVE.equals(fields[i].getType().getName())) {

                    fields[i].set(t, json.optLong(fields[i].getName(), 0));
                } else if (SHORT_TYPE.equals(fields[i].getType().getName()) || SHORT_PRIMITIVE.equals(fields[i].getType().getName())) {

                    // A value like "70000" overflows short and throws NumberFormatException, an
                    // IllegalArgumentException, which is caught below; the field keeps its
                    // constructor value.
                    fields[i].set(t, Short.parseShort(json.optString(fields[i].getName(), "0")));
                } else if (BYTE_TYPE.equals(fields[i].getType().getName()) || BYTE_PRIMITIVE.equals(fields[i].getType().getName())) {

                    fields[i].set(t, Byte.parseByte(json.optString(fields[i].getName(), "0")));
                } else if (CHAR_TYPE.equals(fields[i].getType().getName()) || CHAR_PRIMITIVE.equals(fields[i].getType().getName())) {
                    // 字符类型不做处理
                } else if (BOOLEAN_TYPE.equals(fields[i].getType().getName()) || BOOLEAN_PRIMITIVE.equals(fields[i].getType().getName())) {

                    fields[i].set(t, json.optBoolean(fields[i].getName(), false));
                } else if (LIST_TYPE.equals(fields[i].getType().getName())) {

                    // A raw List field throws ClassCastException here, which is not among the
                    // caught types and reaches the caller.
                    Class<T> value = (Class<T>) ((ParameterizedType) fields[i].getGenericType()).getActualTypeArguments()[0];

                    // A missing key gives "", for which jsonArrayToList returns null, so the field
                    // is set to null.
                    fields[i].set(t, jsonArrayToList(json.optString(fields[i].getName(), ""), value));
                } else {

                    // Nested objects recurse the same way, and a missing key likewise sets the
                    // field to null.
                    fields[i].set(t, jsonToObject(json.optString(fields[i].getName(), ""), (Class<T>) fields[i].getType()));
                }
            } catch (IllegalAccessException e) {
                // Fields that are inaccessible or final end up here and keep their values.
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
        return t;

    }
}

/*
 * Wraps Gson, with a new instance for each call, to parse JSON into objects, arrays or lists and
 * to serialize objects back to JSON.
 */
package app.timeutil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson utility for JSON parsing and serialization.
 */
public class GsonUtils {

    public static <T> T[] fromJsonArray(String json, Class<T[]> tClass) {
        Gson gson = new Gson();
        return gson.fromJson(json, tClass);
    }

    public static <T> T fromJson(String json, Class<T> tClass) {
        Gson gson = new Gson();
        return gson.fromJson(json, tClass);
    }

    /**
     * Null or the literal "null" gives an empty mutable list, and malformed JSON is printed and
     * also gives one; otherwise the result is a fixed-size list view over the parsed array.
     */
    public static <T> List<T> fromJsonList(String json, Class<T[]> cls) {
        if (json == null || json.equals("null")) {
            return new ArrayList<>();
        }
        try {
            return Arrays.asList(fromJsonArray(json, cls));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static <T> String toJson(T source) {
        Gson gson = new Gson();
        return gson.toJson(source);
    }
}

package com.ixvera.commoncore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers on Gson. Beans are filled by field name (the JSON key).
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    /**
     * The value under key of a JSON object, as text: strings unquoted, numbers and booleans as
     * text, objects and arrays as JSON text; "" when the key is missing or null, or the text is
     * not a JSON object.
     */
    public static String getNoteJson(String json, String key) {
        try {
            return asText(JsonParser.parseString(json).getAsJsonObject().get(key));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A JSON string value unquoted, objects and arrays as JSON text, null or missing as "". */
    public static String asText(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The array under key parsed to beans; null when the key is missing or not an array. */
    public static <T> List<T> parserArray(String json, String key, Class<T> cls) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            JsonElement array = object.get(key);
            if (array == null || !array.isJsonArray()) {
                return null;
            }
            return toList(array.getAsJsonArray(), cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A JSON object text parsed to a bean; null when it cannot be parsed. */
    public static <T> T jsonString2Bean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A JSON array text parsed to beans; null when it is not an array. */
    public static <T> List<T> jsonString2Beans(String json, Class<T> cls) {
        try {
            return toList(JsonParser.parseString(json).getAsJsonArray(), cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static <T> List<T> toList(JsonArray array, Class<T> cls) {
        List<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }
}

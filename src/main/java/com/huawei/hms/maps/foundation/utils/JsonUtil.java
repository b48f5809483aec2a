package com.huawei.hms.maps.foundation.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.hms.maps.utils.LogM;

public class JsonUtil {

    /**
     * Shared instance built once with the settings from createGsonBuilder().
     */
    private static final Gson GSON = createGsonBuilder().create();

    private static Gson getGson() {
        return GSON;
    }

    /**
     * parseJsonObject
     *
     * @param s json string
     * @return JsonObject
     */
    public static JsonObject parseJsonObject(String s) {
        // Malformed input, or JSON whose top level is not an object, makes Gson throw; nothing
        // here catches it.
        JsonElement jsonElement = JsonParser.parseString(s);
        return jsonElement.getAsJsonObject();
    }

    /**
     * Serialize an object into a JSON string
     *
     * @param <T>   The type of the object
     * @param input object to serialize
     * @return JSON string, or null if the input is null or serialization fails
     */
    public static <T> String toJson2(T input) {
        if (input == null) {
            return null;
        }
        try {
            Gson gson = getGson();
            return gson.toJson(input);
        } catch (JsonParseException jsonParseException) {
            LogM.e("JsonUtils", "JsonParseException");
            return null;
        }
    }

    private static GsonBuilder createGsonBuilder() {
        // Complex map keys are written as arrays, NaN and Infinity are allowed, HTML characters
        // are left unescaped, and parsing is lenient.
        return new GsonBuilder().enableComplexMapKeySerialization().serializeSpecialFloatingPointValues()
                .disableHtmlEscaping().setLenient();
    }
}

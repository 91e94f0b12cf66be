package com.prilador.beikechuanqi.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** JSON text to beans (Gson). */
public class JsonUtil {

    /** The bean, or null when the text is not JSON of that shape. */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}

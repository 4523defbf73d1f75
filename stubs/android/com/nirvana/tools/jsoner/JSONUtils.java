/*
 * A stand-in for Alibaba nirvana tools' JSONUtils, which is not served here: the one member the app
 * calls, reading a JSON array into values of the sample's type.
 */
package com.nirvana.tools.jsoner;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class JSONUtils {
    @SuppressWarnings("unchecked")
    public static <T extends JsonType> List<T> parseJsonArray2JsonerList(String json, T sample) {
        List<T> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                T item = (T) sample.getClass().getDeclaredConstructor().newInstance();
                item.fromJson(array.getJSONObject(i));
                list.add(item);
            }
        } catch (Exception e) {
            return list;
        }
        return list;
    }
}

package com.ixlevan;

import java.util.HashMap;
import java.util.List;

// Puts one text into a request's multi-map of fields, as given: a null text is kept as null.
public final class MapUtil {
    public static void put(HashMap map, String key, CharSequence value) {
        QueryStrings.addToMultiMap((HashMap<String, List<String>>) map, key, value == null ? null : value.toString());
    }
}

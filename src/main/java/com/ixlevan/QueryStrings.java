package com.ixlevan;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for generating query strings.
 */
public final class QueryStrings {

    /**
     * Add a value to a multi map.
     *
     * @param queryParams The map to which to add the value.
     * @param key The key in the map to which to add the value.
     * @param value The value to add.
     */
    public static void addToMultiMap(HashMap<String, List<String>> queryParams, String key, String value) {
        List<String> currentValue = queryParams.get(key);
        if (currentValue == null) {
            currentValue = new ArrayList<String>();
        }

        currentValue.add(value);
        queryParams.put(key, currentValue);
    }

    /**
     * Add a value to a multi map if the value is not empty or null.
     *
     * @param queryParams The map to which to add the value.
     * @param key The key in the map to which to add the value.
     * @param value The value to add.
     */
    public static void addIfNotEmpty(HashMap<String, List<String>> queryParams, String key, CharSequence value) {
        if (value != null && value.length() > 0) {
            QueryStrings.addToMultiMap(queryParams, key, value.toString());
        }
    }

    /**
     * Add all the valid and dirty properties to a multi map.
     *
     * @param queryParams The map to which to add the properties.
     * @param propertiesToMap The properties to add to the map.
     */
    public static void addAllValid(HashMap<String, List<String>> queryParams, Map<String, BaseAttribute> propertiesToMap) {
        for (Map.Entry<String, BaseAttribute> property : propertiesToMap.entrySet()) {
            BaseAttribute prop = property.getValue();
            if (prop.dirty) {
                prop.validate();
                if (prop.hasValue()) {
                    QueryStrings.addToMultiMap(queryParams, prop.name, prop.getValue());
                }
            }
        }
    }

    /**
     * Add the given objects to the multi map as a single JSON object value.
     *
     * @param queryParams The map to which to add the JSON object.
     * @param key The key to use to add the object.
     * @param objects The objects to add.
     */
    public static void addJsonObject(HashMap<String, List<String>> queryParams, String key, HashSet<MetricProvider> objects) {
        try {
            JSONObject drInfoJSON = new JSONObject();

            for (MetricProvider drInfo : objects) {
                drInfoJSON.put(drInfo.getKey(), drInfo.getValue());
            }
            addToMultiMap(queryParams, key, drInfoJSON.toString());
        } catch (JSONException e) {
            // Nothing is added when the object cannot be built.
        }
    }

    /**
     * Converts a map of query params to URL parsable values.
     *
     * @param queryParams The map of key/values to add as query parameters.
     * @return The query parameter representation of the specified map.
     */
    public static String toQueryString(HashMap<String, List<String>> queryParams) {
        String CHARSET = app.nativebridge.StringTable.decode(8547);
        String separator = app.nativebridge.StringTable.decode(8548);
        StringBuilder sb = new StringBuilder();

        for (Iterator<String> it = queryParams.keySet().iterator(); it.hasNext();) {
            String queryParam = it.next();

            List<String> qps = queryParams.get(queryParam);

            for (ListIterator<String> listIterator = qps.listIterator(); listIterator.hasNext();) {
                String value = listIterator.next();

                try {
                    sb.append(URLEncoder.encode(queryParam, CHARSET))
                            .append(app.nativebridge.StringTable.decode(8549))
                            .append(URLEncoder.encode(value, CHARSET));

                    if (listIterator.hasNext()) {
                        sb.append(separator);
                    }
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }

            if(it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}

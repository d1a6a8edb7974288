/*
 * Serializes one string as a single-key JSON object; a null value leaves the key out, since
 * org.json's put removes a key mapped to null.
 */
package com.ixlevan;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPayload {
    public String value;

    public final JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.put(StringConstants.KEY_VALUE, value);
        return json;
    }
}

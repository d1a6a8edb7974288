package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A credential result that carries two counters parsed from a JSON response.
 */
public final class JsonResponse extends CredentialResult {
    public int primaryCount;
    public int secondaryCount;

    public static final class JsonParser extends CredentialResult.ResponseParser {
        public static void parse(JsonResponse jsonResponse, StringBuilder stringBuilder) throws JSONException, ErrorCodeException {
            // Skips the four-character prefix in front of the JSON body.
            stringBuilder.delete(0, 4);
            // The delete changes the caller's builder in place.
            String json = stringBuilder.toString();
            JSONObject object = new JSONObject(json);
            // Status 0 reads the nested data object; any other status goes to parseInto. success
            // is left unchanged when absent, but both counts are required: getInt throws
            // JSONException when a count is missing.
            if (object.getInt(Constants.STATUS_KEY) == 0) {
                object = object.getJSONObject(Constants.DATA_KEY);
                jsonResponse.status = 0;
                String successKey = Constants.SUCCESS_KEY;
                if (object.has(successKey)) {
                    jsonResponse.success = object.getBoolean(successKey);
                }
                jsonResponse.primaryCount = object.getInt(Constants.FIRST_COUNT_KEY);
                jsonResponse.secondaryCount = object.getInt(Constants.SECOND_COUNT_KEY);
                return;
            }
            CredentialResult.ResponseParser.parseInto(object, jsonResponse);
        }
    }

    public JsonResponse() {
        this.primaryCount = 0;
        this.secondaryCount = 0;
    }

    public JsonResponse(StringBuilder stringBuilder) throws ErrorCodeException {
        try {
            JsonParser.parse(this, stringBuilder);
        } catch (JSONException e) {
            // JSON parse failures surface as ErrorCodeException through ExceptionMapper.
            throw ExceptionMapper.map(e, 0);
        }
    }
}

/*
 * Holds credential result fields. JsonParser fills only settings, from the protection object
 * inside the settings object, and reads its optional mode and timeout.
 */
package com.ixlevan;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsRecord extends CredentialResult {
    public String alias;
    public AuthConfig keyPolicy;
    public byte[] digest;
    public AuthConfig settings;
    public byte[] encryptedKey;
    public Set<String> allowedNames;
    public byte[] salt;

    public static class JsonParser extends CredentialResult.ResponseParser {
        public static void fromJson(JSONObject jSONObject, SettingsRecord settingsRecord) throws JSONException {
            // A missing settings or protection key leaves settings as it was. A protection object
            // with neither key still replaces settings with a config built from builder defaults.
            if (jSONObject.has(Constants.SETTINGS)) {
                JSONObject jSONObject2 = jSONObject.getJSONObject(Constants.SETTINGS);
                if (jSONObject2.has(Constants.PROTECTION)) {
                    JSONObject jSONObject3 = jSONObject2.getJSONObject(Constants.PROTECTION);
                    AuthConfig.AuthConfigBuilder newBuilder = AuthConfig.newBuilder();
                    if (jSONObject3.has(Constants.MODE)) {
                        // A mode name outside the enum throws IllegalArgumentException, not
                        // JSONException.
                        AuthConfig.Mode valueOf = AuthConfig.Mode.valueOf(jSONObject3.getString(Constants.MODE));
                        newBuilder.setMode(valueOf);
                    }
                    if (jSONObject3.has(Constants.TIMEOUT)) {
                        // getInt throws JSONException when the value cannot be read as an int; the
                        // value is widened to long for setTimeout.
                        int i = jSONObject3.getInt(Constants.TIMEOUT);
                        newBuilder.setTimeout((long) i);
                    }
                    settingsRecord.settings = newBuilder.build();
                }
            }
        }
    }
}

package com.ixlevan;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsRecord extends CredentialResult {
    public String alias;
    public AuthConfig keyPolicy;
    public byte[] digest;
    public SettingsProto settings;
    public byte[] encryptedKey;
    public Set<String> allowedNames;
    public byte[] salt;

    public static class JsonParser extends CredentialResult.ResponseParser {
        public static void fromJson(JSONObject jSONObject, SettingsRecord settingsRecord) throws JSONException {
            if (jSONObject.has(Constants.SETTINGS)) {
                JSONObject jSONObject2 = jSONObject.getJSONObject(Constants.SETTINGS);
                if (jSONObject2.has(Constants.PROTECTION)) {
                    JSONObject jSONObject3 = jSONObject2.getJSONObject(Constants.PROTECTION);
                    com.google.protobuf.afv.po newBuilder = SettingsProto.newBuilder();
                    if (jSONObject3.has(Constants.MODE)) {
                        SettingsProto.Mode valueOf = SettingsProto.Mode.valueOf(jSONObject3.getString(Constants.MODE));
                        newBuilder.vg();
                        SettingsProto.setMode((SettingsProto) newBuilder.aew, valueOf);
                    }
                    if (jSONObject3.has(Constants.TIMEOUT)) {
                        int i = jSONObject3.getInt(Constants.TIMEOUT);
                        newBuilder.vg();
                        SettingsProto.setTimeout((SettingsProto) newBuilder.aew, (long) i);
                    }
                    settingsRecord.settings = (SettingsProto) newBuilder.bcl();
                }
            }
        }
    }
}

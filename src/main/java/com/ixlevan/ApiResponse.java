/*
 * Turns a server reply held in a StringBuilder into an ApiResponse. The constructor passes itself
 * and the builder to Parser.parse, which drops the first four characters, reads the rest as JSON
 * and fills the record's fields. A nonzero result code sends the whole object to
 * CredentialResult.ResponseParser, and nothing else is set here. A zero code requires a body
 * holding a config object, a salt and a digest, and fills the other fields from optional keys. The
 * constructor turns JSON and storage failures into CommunicationException through ExceptionMapper,
 * passing code 0 or 1.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import com.ixlevan.encap.android.client.api.exception.CommunicationException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.util.UniqueArrayList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.protobuf.GeneratedMessageLite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponse extends SettingsRecord {
    /**
     * Entry names from every inner array of the config's entries array, flattened in order into
     * one UniqueArrayList.
     */
    public List<String> entryNames;
    /**
     * The name, type, flags and scope properties as written by storeToXML.
     */
    public String propertiesXml;
    /**
     * Taken from the config's name string, the same value stored as the XML name property.
     */
    public String sessionKey;
    public ContextData parameters;
    /**
     * Zero when the body lacks the key, because optInt defaults to 0; the same holds for
     * maxAttempts.
     */
    public int remainingAttempts;
    public int maxAttempts;
    /**
     * Stays null when the body has no methods array; otherwise it is filled in array order.
     */
    public List<String> authMethods;

    public static final class Parser extends SettingsRecord.JsonParser {

        public static void parse(ApiResponse apiResponse, StringBuilder data) throws JSONException, PersistentStorageException {
            String scope;
            // Changes the caller's own builder by removing its first four characters; delete
            // clamps the end, so a shorter builder is simply emptied.
            data.delete(0, 4);
            String json = data.toString();
            JSONObject root = new JSONObject(json);
            // Any nonzero result code is treated as an error reply. getInt throws JSONException
            // when the key is absent, and the constructor maps that with code 0.
            if (root.getInt(StringConstants.RESULT_CODE_KEY) != 0) {
                CredentialResult.ResponseParser.parseInto(root, apiResponse);
                return;
            }
            JSONObject body = root.getJSONObject(StringConstants.BODY_KEY);
            JSONObject config = body.getJSONObject(StringConstants.CONFIG_KEY);
            // Status 0 marks a successful reply; success is overwritten only when the body carries
            // it.
            apiResponse.status = 0;
            if (body.has(StringConstants.SUCCESS_KEY)) {
                apiResponse.success = body.getBoolean(StringConstants.SUCCESS_KEY);
            }
            apiResponse.salt = Base64Util.decode(body.getString(StringConstants.SALT_KEY));
            apiResponse.sessionKey = config.getString(StringConstants.NAME_KEY);
            // Each config value is written both as a string property and into the matching field.
            // Name, type and flags are required, so a missing one throws JSONException.
            XmlProperties properties = new XmlProperties();
            String string = config.getString(StringConstants.NAME_KEY);
            properties.put(StringConstants.NAME_KEY, string);
            properties.name = string;
            int type = config.getInt(StringConstants.TYPE_KEY);
            properties.put(StringConstants.TYPE_PROPERTY, Integer.toString(type));
            properties.type = type;
            int flags = config.getInt(StringConstants.FLAGS_KEY);
            properties.put(StringConstants.FLAGS_PROPERTY, Integer.toString(flags));
            properties.flags = flags;
            // Scope code 1, 2 or 3 picks its own constant, and any other integer falls back to
            // SCOPE_DEFAULT. The key is read again for each test, so a missing key throws on the
            // first test.
            if (config.getInt(StringConstants.SCOPE_KEY) == 1) {
                scope = StringConstants.SCOPE_CODE_ONE;
            } else if (config.getInt(StringConstants.SCOPE_KEY) == 2) {
                scope = StringConstants.SCOPE_CODE_TWO;
            } else if (config.getInt(StringConstants.SCOPE_KEY) == 3) {
                scope = StringConstants.SCOPE_CODE_THREE;
            } else {
                scope = StringConstants.SCOPE_DEFAULT;
            }
            properties.put(StringConstants.SCOPE_PROPERTY, scope);
            properties.scope = scope;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try {
                // storeToXML can throw IOException, which the catch below wraps as
                // PersistentStorageException. The XML text is kept before the entries are checked.
                properties.storeToXML(buffer, null);
                apiResponse.propertiesXml = buffer.toString();
                if (!config.has(StringConstants.ENTRIES_KEY)) {
                    // This unchecked exception is not caught by the constructor and reaches the
                    // caller unchanged.
                    throw new IllegalArgumentException(StringConstants.MISSING_ENTRIES_MESSAGE);
                }
                // entries is an array of string arrays; for example, [[a,b],[c]] yields a, b, c in
                // that order.
                JSONArray entries = config.getJSONArray(StringConstants.ENTRIES_KEY);
                List<String> result = new UniqueArrayList<>();
                int i3 = 0;
                while (i3 < entries.length()) {
                    JSONArray group = entries.getJSONArray(i3);
                    int i4 = 0;
                    while (i4 < group.length()) {
                        result.add(group.getString(i4));
                        i4++;
                    }
                    i3++;
                }
                apiResponse.entryNames = result;
                apiResponse.encryptedKey = null;
                apiResponse.digest = Base64Util.decode(body.getString(StringConstants.DIGEST_KEY));
                if (body.has(StringConstants.ALIAS_KEY)) {
                    apiResponse.alias = body.getString(StringConstants.ALIAS_KEY);
                }
                apiResponse.message = StringTable.lookup(4117);
                SettingsRecord.JsonParser.fromJson(body, apiResponse);
                // What an authentication start is about: title, base64 content and its MIME type, each optional.
                String content = body.optString(StringConstants.CONTEXT_CONTENT_KEY, null);
                apiResponse.parameters = new ContextData(body.optString(StringConstants.CONTEXT_TITLE_KEY, null), content != null ? Base64Util.decode(content) : null, body.optString(StringConstants.CONTEXT_TYPE_KEY, null));
                apiResponse.remainingAttempts = body.optInt(StringConstants.KEY_REMAINING_ATTEMPTS);
                apiResponse.maxAttempts = body.optInt(StringConstants.MAX_ATTEMPTS_KEY);
                JSONArray methodsJson = body.optJSONArray(StringConstants.AUTH_METHODS_KEY);
                if (methodsJson != null) {
                    apiResponse.authMethods = new UniqueArrayList<>();
                    for (int i6 = 0; i6 < methodsJson.length(); i6++) {
                        apiResponse.authMethods.add(methodsJson.getString(i6));
                    }
                }
                // The mode name falls back to DEFAULT_MODE and the timeout to 0. Mode.valueOf
                // throws IllegalArgumentException for a name that is not a constant, and that
                // exception also escapes the constructor.
                String modeName = body.optString(StringConstants.MODE_KEY, StringConstants.DEFAULT_MODE);
                long timeout = body.optLong(StringConstants.TIMEOUT_KEY, 0L);
                AuthConfig.AuthConfigBuilder authConfigBuilder = AuthConfig.newBuilder();
                authConfigBuilder.setTimeout(timeout);
                AuthConfig.Mode mode = AuthConfig.Mode.valueOf(modeName);
                authConfigBuilder.setMode(mode);
                apiResponse.keyPolicy = authConfigBuilder.build();
                // A present array becomes a HashSet, so duplicate names collapse and order is
                // lost; an absent array leaves allowedNames explicitly null.
                JSONArray credentialsJson = body.optJSONArray(StringConstants.ALLOWED_NAMES_KEY);
                if (credentialsJson != null) {
                    Set<String> credentialSet = new HashSet<>();
                    for (int i5 = 0; i5 < credentialsJson.length(); i5++) {
                        credentialSet.add(credentialsJson.optString(i5));
                    }
                    apiResponse.allowedNames = credentialSet;
                    return;
                }
                apiResponse.allowedNames = null;
            } catch (IOException ex) {
                // The cause is kept, and the constructor maps this exception with code 1.
                throw new PersistentStorageException(ex);
            }
        }
    }

    /** The start reply's authentication context (title, content, MIME type). */
    public final ContextData getParameters() {
        return parameters;
    }

    /**
     * Parsing happens at construction, so an instance exists only if parse returns normally.
     */
    public ApiResponse(StringBuilder response) throws CommunicationException {
        try {
            Parser.parse(this, response);
        } catch (JSONException jsone) {
            // ExceptionMapper.map returns the exception to throw; code 0 is passed for JSON
            // failures and 1 for storage failures.
            throw ExceptionMapper.map(jsone, 0);
        } catch (PersistentStorageException pse) {
            throw ExceptionMapper.map(pse, 1);
        }
    }
}

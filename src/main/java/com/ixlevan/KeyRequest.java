/*
 * Builds the field map for a key request. The constructor starts a DeviceRecord of the key-request
 * type with the context's headers. It then adds valid provider entries, a JSON list of recipients,
 * the base64 nonce, transaction fields, an optional JSON payload and finally the key and algorithm
 * fields. putKeyAndAlgorithm reads the kinds of the key loader's and the crypto operation's
 * AlgorithmId, where kind 1 selects which key material is sent, and derives a message and a
 * description from the two. JSON errors during construction are rethrown as unchecked
 * RuntimeException.
 */
package com.ixlevan;

import java.security.Key;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KeyRequest extends DeviceRecord {

  public KeyRequest(String version,
             DeviceInfoCollector collector,
             String id,
             RequestContext keyContext,
             ApiResult applicationInfo,
             JsonPayload payload,
             DeviceStore store
  ) {
    // The fourth superclass argument is null; the fields map filled below is inherited from
    // DeviceRecord.
    super(StringConstants.KEY_REQUEST_TYPE, version, id, null,
        keyContext.getHeaders(), store);

    QueryStrings.addAllValid(fields, collector.getProviders());

    try {
      KeyRequest.putRecipientEntries(
          fields,
          keyContext.getRecipients(),
          keyContext.getRecipientIds());
    } catch (JSONException e) {
      // Wrapping the checked JSONException means the constructor declares no checked exceptions.
      throw new RuntimeException(e);
    }

    QueryStrings.addToMultiMap(fields, StringConstants.CONTEXT_PARAM,
        Base64Util.encode(keyContext.getNonce()));
    putTransactionFields(applicationInfo, fields);
    try {
      // A null payload sends null text for PAYLOAD_PARAM instead of calling toJson.
      QueryStrings.addIfNotEmpty(fields, StringConstants.PAYLOAD_PARAM,
          payload != null ? payload.toJson().toString() : null);
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }

    // Key and algorithm fields are added last, after all other fields.
    KeyRequest.KeyRequestParams.putKeyAndAlgorithm(fields, keyContext.getPublicKeyLoader(), keyContext.getCryptoOperation());
  }

  public static final class KeyRequestParams extends DeviceRecord.BaseRecord {

    public static void putKeyAndAlgorithm(HashMap params,
                                           PublicKeyLoader publicKeyLoader, CryptoOperation encryptOperation) {

      // Add key info to KeyRequest
      AlgorithmId keyInformation = publicKeyLoader.result;
      AlgorithmId encryptInfo = encryptOperation.result;
      // Three cases apply. When both kinds are 1, key material, key format, base64 encrypted data
      // and the fixed mode are sent. When only the key kind is 1, just material and format are
      // sent. When the key kind is not 1, no key fields are sent.
      if (keyInformation.kind == 1
              && encryptInfo.kind == 1) {
        // combined public key and data
        Key publicKey = publicKeyLoader.publicKey;
        // Key material is the base64 of getEncoded(), and getFormat() names that encoding
        // alongside it.
        String b64Material =
                Base64Util.encode(publicKey.getEncoded());
        QueryStrings.addToMultiMap(params, StringConstants.KEY_MATERIAL_PARAM,
                b64Material);
        QueryStrings.addToMultiMap(params, StringConstants.KEY_FORMAT_PARAM,
                publicKey.getFormat());
        String b64Data = Base64Util.encode(encryptOperation.data);
        String mode = StringConstants.MODE_VALUE;
        QueryStrings.addToMultiMap(params, StringConstants.DATA_PARAM, b64Data);
        QueryStrings.addToMultiMap(params, StringConstants.MODE_PARAM, mode);
      } else if (keyInformation.kind == 1) {
        // public key only
        Key publicKey = publicKeyLoader.publicKey;
        String b64Material =
                Base64Util.encode(publicKey.getEncoded());
        QueryStrings.addToMultiMap(params, StringConstants.KEY_MATERIAL_PARAM,
                b64Material);
        QueryStrings.addToMultiMap(params, StringConstants.KEY_FORMAT_PARAM,
                publicKey.getFormat());
      }

      // Add message info to KeyRequest
      int kind = keyInformation.kind;
      // The message follows the first kind that is not 1, checking the key before encryption. Key
      // 1 with encryption 3 gives nameOf(3), and key 2 gives nameOf(2) whatever the
      // encryption kind. Only two kinds of 1 give the default message.
      if (kind == 1) {
        int encryptKind = encryptInfo.kind;
        if (encryptKind != 1) {
          kind = encryptKind;
        }
      }
      String message = kind == 1
              ? StringConstants.DEFAULT_MESSAGE
              : AlgorithmKinds.nameOf(kind);

      // The description follows the same cases. Both kinds 1 joins the key label, a string-table
      // text and the encryption label; key kind 1 alone uses the encryption label; any other key
      // kind uses the key label. For example, key kind 2 with encryption kind 1 gives the key
      // label.
      String description =
              keyInformation.kind == 1
                      && encryptInfo.kind == 1
                      ? (keyInformation.label +
                      app.nativebridge.StringTable.a(6786) +
                      encryptInfo.label)
                      : keyInformation.kind == 1
                      ? encryptInfo.label
                      : keyInformation.label;
      // The message and description are added in every case, even when no key fields were added.
      QueryStrings.addToMultiMap(params, StringConstants.MESSAGE_PARAM, message);
      QueryStrings.addToMultiMap(params, StringConstants.DESCRIPTION_PARAM, description);
    }
  }

  public static void putRecipientEntries(
          HashMap params,
          Map recipients, List recipientIds)
          throws JSONException {

    // Nothing is added when recipientIds is null or empty, and recipients is consulted only for
    // ids in this list.
    if (recipientIds != null && !recipientIds.isEmpty()) {
      JSONArray recipientArray = new JSONArray();
      for (String recipientId : (List<String>) recipientIds) {
        // Each id must be a key of recipients, because the entry's key and iv are read without a
        // null check.
        RecipientEntry recipient = (RecipientEntry) recipients.get(recipientId);
        JSONObject object = new JSONObject();
        object.put(StringConstants.RECIPIENT_ID_KEY, recipientId);
        object.put(StringConstants.WRAPPED_KEY_FIELD, Base64Util.encode(recipient.key));
        object.put(StringConstants.IV_FIELD, Base64Util.encode(recipient.iv));

        // Array order follows recipientIds, and the whole array goes in as one JSON string under
        // RECIPIENTS_PARAM.
        recipientArray.put(object);
      }

      QueryStrings.addToMultiMap(params, StringConstants.RECIPIENTS_PARAM,
          recipientArray.toString());
    }
  }
}

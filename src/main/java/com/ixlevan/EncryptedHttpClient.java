/*
 * Sends encrypted requests to a configured endpoint over HttpURLConnection and returns the
 * checked, decrypted reply. sendRequest posts a form-encoded body of base64 KeyBundle parts and
 * reads a text reply, while sendAndParse posts a protobuf ResponseMessage and turns the reply into
 * a Command through decryptResponse. Both keep the same order: encrypt with the shared
 * CryptoSession, call openConnection to set the connection field, write the body, call
 * checkResponse, then read. A reply is decrypted only after an HMAC over its IV and cipher text
 * matches the received tag, both keyed from the session's keyMaterial.
 */
package com.ixlevan;

import android.net.Uri;

import com.ixlevan.encap.android.client.api.exception.CommunicationException;
import com.ixlevan.encap.android.client.api.exception.CryptoException;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import app.nativebridge.StringTable;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class EncryptedHttpClient {
    public final CryptoSession cryptoSession;
    /**
     * Set by openConnection and replaced on each call; checkResponse and the reads act on the most
     * recent connection, so requests on one instance have to run one after another.
     */
    public HttpURLConnection connection;
    /**
     * Supplies the base URL text and, through code, both the connect and read timeouts.
     */
    public final ParsedValue endpoint;
    /**
     * Installed only on HTTPS connections; plain HTTP URLs keep the default sockets.
     */
    public final SSLSocketFactory sslSocketFactory;

    public EncryptedHttpClient(ParsedValue endpoint, CryptoSession session, PinnedSslSocketFactory sslSocketFactory) {
        this.endpoint = endpoint;
        this.cryptoSession = session;
        this.sslSocketFactory = sslSocketFactory;
    }

    /**
     * Sends the request's fields, encrypted, to the endpoint.
     *
     * @param builder the request to send
     * @return the decrypted response body
     */
    public StringBuilder sendRequest(RequestBuilder builder) throws ErrorCodeException {
        // The current time in milliseconds goes in as a single-valued field, replacing any earlier
        // timestamp entry; the caller's builder is changed in place.
        String timestamp = Long.toString(System.currentTimeMillis());
        ArrayList<String> timestampValues = new ArrayList<>();
        timestampValues.add(timestamp);
        builder.fields.put(StringConstants.timestampParam, timestampValues);
        KeyBundle keys;
        {
            // The request fields, with the timestamp, form the plaintext handed to encrypt.
            byte[] requestData = QueryStrings.toQueryString(builder.fields).getBytes();
            try {
                // The returned KeyBundle parts are what is sent; the reply is later checked with
                // keyMaterial of this same session.
                keys = cryptoSession.encrypt(requestData);
            } catch (CryptoException | NoSuchAlgorithmException | InvalidKeyException e) {
                throw ExceptionMapper.map(e, 1);
            }
        }
        final byte[] body;
        {
            // The outer body carries only the five base64 KeyBundle parts, so no request field is
            // sent outside the encrypted data.
            HashMap<String, List<String>> multimap = new HashMap<>();
            QueryStrings.addToMultiMap(multimap, StringConstants.macKeyParam, Base64Util.encode(keys.macKey));
            QueryStrings.addToMultiMap(multimap, StringConstants.sessionKeyParam, Base64Util.encode(keys.sessionKey));
            QueryStrings.addToMultiMap(multimap, StringConstants.ivKeyParam, Base64Util.encode(keys.ivKey));
            QueryStrings.addToMultiMap(multimap, StringConstants.tagParam, Base64Util.encode(keys.tagBytes));
            QueryStrings.addToMultiMap(multimap, StringConstants.extraBytesParam, Base64Util.encode(keys.keyData));
            body = QueryStrings.toQueryString(multimap).getBytes();
        }
        // Must run before the write below, since it sets the connection field.
        openConnection(StringTable.lookup(4544));
        try (BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream())) {
            out.write(body);
            out.flush();
        } catch (IOException e) {
            throw ExceptionMapper.map(e);
        }
        // Throws for any status other than 200, so the input stream is read only for a successful
        // reply.
        checkResponse();
        StringBuilder reply;
        InputStream in = null;
        try {
            in = connection.getInputStream();
            reply = StreamReader.readAll(in);
        } catch (IOException e) {
            throw ExceptionMapper.map(e);
        } finally {
            // Close failures are ignored: the reply is already read or another exception is
            // already on its way out.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }

        final byte[] responseBody;
        try {
            // A fixed table string is prepended so that Uri.parse exposes the reply's key-value
            // pairs as query parameters.
            Uri uri = Uri.parse(new StringBuilder(reply.length() + 1).append(StringTable.lookup(4545)).append(reply).toString());
            // The reply reuses request parameter names: sessionKeyParam carries the IV,
            // extraBytesParam the tag and payloadParam the cipher text.
            byte[] ivBytes = Base64Util.decode(UriParameters.getRequiredQueryParameter(uri, StringConstants.sessionKeyParam));
            byte[] tagBytes = Base64Util.decode(UriParameters.getRequiredQueryParameter(uri, StringConstants.extraBytesParam));
            byte[] bodyBytes = Base64Util.decode(UriParameters.getRequiredQueryParameter(uri, StringConstants.payloadParam));
            CryptoSession cryptoSession = this.cryptoSession;
            // The MAC is keyed with bytes 48..80 of the key material, the cipher with bytes 16..48.
            if (!MessageDigest.isEqual(HmacUtil.doHmac256(ArrayUtils.copyRange(cryptoSession.keyMaterial, 48, 80), ArrayUtils.concat(ivBytes, bodyBytes)), tagBytes)) {
                // A mismatched tag stops processing before any decryption is tried.
                throw ExceptionMapper.map(StringConstants.macMismatchMessage, 0);
            }
            byte[] cipherKey = ArrayUtils.copyRange(cryptoSession.keyMaterial, 16, 48);
            // Called with false, as in decryptResponse, to turn the cipher text back into the
            // reply bytes.
            responseBody = CryptoHelper.cryptWithIv(false, bodyBytes, cipherKey, ivBytes);
        } catch (CommunicationException communicationException) {
            throw communicationException;
        } catch (CryptoException | GeneralSecurityException e) {
            throw ExceptionMapper.map(e, 1);
        }
        try {
            // The decrypted bytes are read back into a StringBuilder, which is what the caller
            // receives.
            reply = StreamReader.readAll(new ByteArrayInputStream(responseBody));
        } catch (IOException e) {
            throw ExceptionMapper.map(e);
        }
        return reply;
    }

    /**
     * Creates, but does not yet connect, a connection to the endpoint text joined with the service
     * path and requisite; the network is first used when a stream or the response code is
     * requested.
     */
    public void openConnection(String requisite) throws ErrorCodeException {
        try {
            final String url = UrlBuilder.buildUrl(endpoint.text.toString(), StringConstants.servicePath, requisite);
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
            // With output enabled, HttpURLConnection sends the body as a POST once getOutputStream
            // is called.
            connection.setDoOutput(true);
            // The same value, in milliseconds, bounds both connecting and reading; zero would mean
            // waiting without limit.
            connection.setConnectTimeout(endpoint.code);
            connection.setReadTimeout(endpoint.code);
            connection.setUseCaches(false);
            // setDefaultUseCaches changes the default for URLConnections created later, not only
            // for this one.
            connection.setDefaultUseCaches(false);
            // Header name and value both come from the string table.
            connection.setRequestProperty(StringTable.lookup(4546), StringTable.lookup(4547));
        } catch (IOException e) {
            throw ExceptionMapper.map(e);
        }
    }

    /**
     * Returns only on status 200; every other code, other 2xx codes included, ends in an
     * exception.
     */
    public void checkResponse() throws ErrorCodeException {
        try {
            // An IOException from reading the status is mapped by the outer catch.
            int responseCode = connection.getResponseCode();
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    return;
            }
            StringBuilder reply;
            try (InputStream in = connection.getErrorStream()) {
                reply = StreamReader.readAll(in);
                // For example, a 503 is mapped from the error body text with 7, while a 404
                // becomes an IOException carrying that text, which the inner catch maps.
                if (responseCode >= 500 && responseCode <= 599) {
                    throw ExceptionMapper.map(reply.toString(), 7);
                } else {
                    throw new IOException(reply.toString());
                }
            } catch (IOException e) {
                throw ExceptionMapper.map(e);
            }
        } catch (IOException e) {
            throw ExceptionMapper.map(e);
        }
    }

    /**
     * Checks the tag against the IV and cipher text, as CryptoSession MACs a request, using key
     * material bytes 48 to 80, then decrypts using bytes 16 to 48. keyMaterial must therefore hold
     * at least 80 bytes.
     */
    public byte[] decryptResponse(ResponseMessage responseMessage) throws ErrorCodeException {
        final byte[] result;
        try {
            CryptoSession cryptoSession = this.cryptoSession;
            byte[] ivBytes = responseMessage.getIv().toByteArray();
            byte[] tagBytes = responseMessage.getTag().toByteArray();
            // The cipher text is read from the IV field of the payload key.
            byte[] bodyBytes = responseMessage.getPayloadKey().getIv().toByteArray();
            if (!MessageDigest.isEqual(HmacUtil.doHmac256(ArrayUtils.copyRange(cryptoSession.keyMaterial, 48, 80), ArrayUtils.concat(ivBytes, bodyBytes)), tagBytes)) {
                throw ExceptionMapper.map(StringConstants.macMismatchMessage, 0);
            }
            byte[] cipherKey = ArrayUtils.copyRange(cryptoSession.keyMaterial, 16, 48);
            result = CryptoHelper.cryptWithIv(false, bodyBytes, cipherKey, ivBytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new CommunicationException(StringTable.lookup(4548), e, ErrorCode.clientErrorInvalidResponse);
        }
        return result;
    }

    /**
     * Serializes the request, encrypts it, wraps the KeyBundle values in a ResponseMessage, posts
     * it, then decrypts and decodes the reply into a Command.
     */
    public Command sendAndParse(ClientRequest request, String url) throws ErrorCodeException {
        final byte[] body;
        final int remaining;
        try {
            // Serializes into an array of exactly getSerializedSize bytes; spaceLeft must then be
            // zero, otherwise size and written bytes disagree and an IllegalStateException
            // follows.
            final int bufSize = request.getSerializedSize();
            body = new byte[bufSize];
            final CodedOutputStream eos = CodedOutputStream.newInstance(body, 0, bufSize);
            request.writeTo(eos);
            remaining = eos.spaceLeft();
        } catch (IOException e) {
            throw new RuntimeException(StringTable.lookup(4541) + ClientRequest.class.getName() + StringTable.lookup(4540), e);
        }
        if (remaining != 0) {
            throw new IllegalStateException(StringTable.lookup(4542));
        }
        final KeyBundle keys;
        try {
            // The whole serialized ClientRequest is the plaintext.
            keys = cryptoSession.encrypt(body);
        } catch (CryptoException | NoSuchAlgorithmException | InvalidKeyException e) {
            throw ExceptionMapper.map(e, 1);
        }
        // Field mapping: ivKey becomes the key id, macKey the encrypted keys, sessionKey the nonce
        // and keyData the tag. tagBytes is not sent.
        final ResponseMessage.Builder messageBuilder = ResponseMessage.newBuilder();
        final EncryptedKeySet.EncryptedKeySetBuilder keySetBuilder = EncryptedKeySet.newBuilder();
        final ByteString keyId = ByteString.copyFrom(keys.ivKey);
        keySetBuilder.setKeyId(keyId);
        final ByteString encryptedKeys = ByteString.copyFrom(keys.macKey);
        keySetBuilder.setEncryptedKeys(encryptedKeys);
        final EncryptedKeySet keySet = keySetBuilder.build();
        messageBuilder.setEncryptedKeySet(keySet);
        final ByteString nonce = ByteString.copyFrom(keys.sessionKey);
        messageBuilder.setNonce(nonce);
        final ByteString tag = ByteString.copyFrom(keys.keyData);
        messageBuilder.setTag(tag);
        final ResponseMessage message = messageBuilder.build();
        // Opened only after encryption has succeeded, so a crypto failure never reaches the
        // network.
        openConnection(url);
        final byte[] requestBytes;
        try {
            final int bufSize = message.getSerializedSize();
            requestBytes = new byte[bufSize];
            final CodedOutputStream eos = CodedOutputStream.newInstance(requestBytes, 0, bufSize);
            message.writeTo(eos);
            if (eos.spaceLeft() != 0) {
                throw new IllegalStateException(StringTable.lookup(4542));
            }
        } catch (IOException e) {
            throw new RuntimeException(StringTable.lookup(4541) + ResponseMessage.class.getName() + StringTable.lookup(4540), e);
        }
        try (BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream())) {
            out.write(requestBytes);
            out.flush();
        } catch (IOException e) {
            throw ExceptionMapper.map(e);
        }
        // A non-200 status throws here, before any protobuf parsing.
        checkResponse();
        InputStream in = null;
        try {
            in = connection.getInputStream();
            // parseFrom reads the ResponseMessage from the stream, decryptResponse checks and
            // decrypts it, and Command.decode builds the result from the plain bytes.
            final ResponseMessage response = ResponseMessage.parseFrom(in);
            return Command.decode(decryptResponse(response));
        } catch (IOException e) {
            // Read and parse failures both become a CommunicationException with
            // clientErrorInvalidResponse.
            throw new CommunicationException(StringTable.lookup(4543), e, ErrorCode.clientErrorInvalidResponse);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

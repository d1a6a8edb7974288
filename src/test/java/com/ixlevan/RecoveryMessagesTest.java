/*
 * Builds two protobuf-lite messages through a builder's internal instance and the messages' static
 * setters, then checks that each survives a round trip through its bytes. BuilderAccess exposes
 * the builder's copyOnWrite and instance. copyOnWrite is called before each setter so the setter
 * writes to an instance the builder owns.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.BuilderAccess;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import org.junit.Test;

public class RecoveryMessagesTest {

    // Built the way RecoveryController builds the activation's parts (copyOnWrite, then the static
    // setter on the builder's instance): the bytes parse back to the same values.
    @Test
    public void activationPartsParseBackFromTheirBytes() throws Exception {
        GeneratedMessageLite.Builder builder = PlayIntegrityParameters.newBuilder();
        BuilderAccess.copyOnWrite(builder);
        // The static setter changes the builder's instance itself, so build() returns a message
        // holding this status.
        PlayIntegrityParameters.setStatus((PlayIntegrityParameters) BuilderAccess.instance(builder), PlayIntegrityParameters.Status.PLAY_INTEGRITY_TIMEOUT);
        BuilderAccess.copyOnWrite(builder);
        PlayIntegrityParameters.setDurationMillis((PlayIntegrityParameters) BuilderAccess.instance(builder), 1500L);
        BuilderAccess.copyOnWrite(builder);
        PlayIntegrityParameters.setReason((PlayIntegrityParameters) BuilderAccess.instance(builder), "r");
        PlayIntegrityParameters parameters = (PlayIntegrityParameters) builder.build();
        // The bytes are parsed with the default instance's parser, so equality shows the enum, the
        // number and the string were each written and read under their field numbers.
        assertEquals(parameters, PlayIntegrityParameters.getDefaultInstance().getParserForType().parseFrom(parameters.toByteArray()));

        GeneratedMessageLite.Builder requestBuilder = EncryptedRequest.newBuilder();
        BuilderAccess.copyOnWrite(requestBuilder);
        EncryptedRequest.setPublicKey((EncryptedRequest) BuilderAccess.instance(requestBuilder), ByteString.copyFrom(new byte[] {1, 2, 3}));
        BuilderAccess.copyOnWrite(requestBuilder);
        EncryptedRequest.setPayload((EncryptedRequest) BuilderAccess.instance(requestBuilder), ByteString.copyFrom(new byte[] {4}));
        EncryptedRequest request = (EncryptedRequest) requestBuilder.build();
        EncryptedRequest parsed = EncryptedRequest.getDefaultInstance().getParserForType().parseFrom(request.toByteArray());
        assertEquals(request, parsed);
        // A builder reused after build() copies first, so the built message keeps its values.
        BuilderAccess.copyOnWrite(requestBuilder);
        EncryptedRequest.setPayload((EncryptedRequest) BuilderAccess.instance(requestBuilder), ByteString.EMPTY);
        // The setter above changed only the builder's fresh copy, so request still equals the
        // message parsed from its bytes earlier.
        assertEquals(parsed, request);
    }
}

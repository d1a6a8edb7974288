package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseMessageTest {

    /** A reply in protobuf's wire form gives EncryptedHttpClient.decryptResponse its IV, tag and cipher text. */
    @Test
    public void replyReadsAsDecryptResponseReadsIt() throws Exception {
        byte[] iv = {1, 2, 3};
        byte[] tag = {4, 5};
        byte[] cipherText = {6, 7, 8, 9};
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        CodedOutputStream inner = CodedOutputStream.newInstance(payload);
        inner.writeByteArray(4, cipherText);
        inner.flush();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(wire);
        out.writeByteArray(3, tag);
        out.writeByteArray(4, iv);
        out.writeByteArray(5, payload.toByteArray());
        out.flush();

        ResponseMessage reply = ResponseMessage.parseFrom(new ByteArrayInputStream(wire.toByteArray()));

        assertArrayEquals(iv, reply.getIv().toByteArray());
        assertArrayEquals(tag, reply.getTag().toByteArray());
        assertArrayEquals(cipherText, reply.getPayloadKey().getIv().toByteArray());
    }

    /** What sendAndParse's builder sets (nonce, tag) is written and read back under the same fields. */
    @Test
    public void requestWrittenByTheBuilderReadsBack() throws Exception {
        ResponseMessage request = ResponseMessage.newBuilder()
                .setNonce(ByteString.copyFrom(new byte[] {9, 9}))
                .setTag(ByteString.copyFrom(new byte[] {7}))
                .build();

        ResponseMessage read = ResponseMessage.parseFrom(new ByteArrayInputStream(request.toByteArray()));

        assertArrayEquals(new byte[] {7}, read.getTag().toByteArray());
        assertArrayEquals(request.toByteArray(), read.toByteArray());
    }
}

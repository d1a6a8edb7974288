/*
 * Writes protobuf wire bytes by hand with CodedOutputStream and checks how ResponseMessage,
 * DeviceData and NetworkInterfaceInfo map field numbers to their accessors. The first test nests a
 * message as field 5. The second round-trips a builder-made message. The third parses hand-written
 * enum bytes and compares a message built through BuilderAccess with hand-written bytes.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.BuilderAccess;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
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
        // In the inner message the cipher text goes in field 4, which ResponseMessage exposes as
        // the payload key's IV.
        inner.writeByteArray(4, cipherText);
        // CodedOutputStream buffers its writes, so flush must come before payload.toByteArray() or
        // the nested bytes would be empty.
        inner.flush();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(wire);
        // Field 3 is the tag, field 4 the IV and field 5 the nested payload key, each written
        // length-delimited.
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
        // Byte-for-byte equality shows the nonce also survives parsing, though only the tag is
        // read back through an accessor.
        assertArrayEquals(request.toByteArray(), read.toByteArray());
    }

    /** A device data request's attribute list and an interface's name and value are read and written on the wire. */
    @Test
    public void deviceDataAndInterfaceFieldsTravelOnTheWire() throws Exception {
        // In the bytes 10, 2, 2, 3, the byte 10 is (1 << 3) | 2, field 1 length-delimited. Then
        // comes length 2, then the packed enum values 2 and 3.
        DeviceData request = DeviceData.getDefaultInstance().getParserForType().parseFrom(new byte[] {10, 2, 2, 3});
        assertEquals(Arrays.asList(DeviceData.DataAttribute.MANUFACTURER, DeviceData.DataAttribute.MODEL), request.getAttributeKeys());

        NetworkInterfaceInfo.Builder entry = NetworkInterfaceInfo.newBuilder();
        BuilderAccess.copyOnWrite(entry);
        NetworkInterfaceInfo.setName((NetworkInterfaceInfo) BuilderAccess.instance(entry), "wlan0");
        // One copyOnWrite serves both setters, because the builder is not built in between and the
        // second setter writes to the same instance.
        NetworkInterfaceInfo.setValue((NetworkInterfaceInfo) BuilderAccess.instance(entry), "10.0.0.2");
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(wire);
        out.writeString(1, "wlan0");
        out.writeString(2, "10.0.0.2");
        out.flush();
        // Field 1 is the name and field 2 the value. Byte equality also fixes the order in which
        // they are written.
        assertArrayEquals(wire.toByteArray(), entry.build().toByteArray());
        // A default message with no fields set serialises to zero bytes.
        assertEquals(0, RequestDataRequest.getDefaultInstance().toByteArray().length);
    }
}

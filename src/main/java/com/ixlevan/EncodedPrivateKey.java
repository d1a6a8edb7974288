/*
 * Wraps a private key that is decoded from a PrivateKeyRecord and builds its encoding again on
 * request. initFromInfo fills all three transient fields and is called by both the constructor and
 * readObject. Java serialization stores only the getEncoded() bytes after the default fields, and
 * readObject parses those bytes back in the same order. equals and hashCode use only algorithmId
 * and the key parameter bytes; attributes play no part.
 */
package com.ixlevan;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import app.nativebridge.StringTable;

public final class EncodedPrivateKey implements PrivateKey, Key {

    private static final long serialVersionUID = 0;
    /**
     * Transient, so serialization rebuilds this field from the encoded bytes through initFromInfo.
     */
    public transient KeyContext attributes;
    public transient CurveIdentifier algorithmId;
    public transient TaggedBytes keyParams;

    static {
        StringTable.init(EncodedPrivateKey.class, 353);
    }

    public EncodedPrivateKey(PrivateKeyRecord privateKeyRecord) throws IOException {
        initFromInfo(privateKeyRecord);
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // Must read the byte array in the same position that writeObject wrote it, after the
        // default fields.
        initFromInfo(PrivateKeyRecord.fromBytes((byte[]) objectInputStream.readObject()));
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EncodedPrivateKey)) {
            return false;
        }
        EncodedPrivateKey encodedPrivateKey = (EncodedPrivateKey) obj;
        // Keys are equal when the algorithm identifiers match and the key parameter bytes, copied
        // first, are identical.
        if (!this.algorithmId.matches(encodedPrivateKey.algorithmId) || !Arrays.equals(ArrayUtils.copyBytes(this.keyParams.bytes), ArrayUtils.copyBytes(encodedPrivateKey.keyParams.bytes))) {
            z = false;
        }
        return z;
    }

    @Override
    public final String getAlgorithm() {
        return StringTable.decode(5981);
    }

    @Override
    public final byte[] getEncoded() {
        byte[] encoded = null;
        try {
            Asn1InputStream asn1InputStream;
            // A named key parameter set is encoded by KeyBlobEncoder. Otherwise a record is built
            // from digestOid wrapping a SeedRecord for algorithmId, a copy of the key bytes and
            // the attributes.
            if (this.keyParams.name != null) {
                asn1InputStream = KeyBlobEncoder.encodeKey(this.keyParams, this.attributes);
            } else {
                asn1InputStream = new PrivateKeyRecord(new OidAndParams(ObjectIdentifiers.digestOid, new SeedRecord(new OidAndParams(this.algorithmId))), new OctetBytes(ArrayUtils.copyBytes(this.keyParams.bytes)), this.attributes, null);
            }
            encoded = asn1InputStream.getEncoded();
        } catch (IOException e) {
            // an encoding failure yields null
        }
        return encoded;
    }

    @Override
    public final String getFormat() {
        return StringTable.decode(5982);
    }

    @Override
    public final int hashCode() {
        // Hash of the key bytes times 37, plus the hash of the algorithm name.
        return (ArrayUtils.hashBytes(ArrayUtils.copyBytes(this.keyParams.bytes)) * 37) + this.algorithmId.name.hashCode();
    }

    public final void initFromInfo(PrivateKeyRecord privateKeyRecord) throws IOException {
        this.attributes = privateKeyRecord.attributes;
        Item item = privateKeyRecord.params.value;
        SeedRecord seedRecord;
        if (item instanceof SeedRecord) {
            seedRecord = (SeedRecord) item;
        } else {
            // A null params value leaves seedRecord null, and the dereference on the next line
            // then throws NullPointerException.
            seedRecord = item != null ? new SeedRecord(Asn1Sequence.getInstance(item)) : null;
        }
        this.algorithmId = seedRecord.key.algorithmId;
        // The decoded key info is cast to TaggedBytes; any other result throws ClassCastException.
        this.keyParams = (TaggedBytes) KeyInfoDecoder.decodeKeyInfo(privateKeyRecord);
    }
}

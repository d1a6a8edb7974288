/*
 * Private key whose decoded blob and parameters come from an EncodedKey2 and are rebuilt from
 * bytes rather than serialized directly. writeObject appends getEncoded() after the default
 * fields, and readObject feeds those bytes back through init, so construction and deserialization
 * share one decoding path. equals and hashCode work on the blob's own encoding, while getEncoded
 * wraps the blob together with its parameters.
 */
package com.ixlevan;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

/**
 * Serializable private key backed by an encoded key blob.
 */
public final class EncodablePrivateKey implements PrivateKey, Key {

    static {
        app.nativebridge.StringTable.a(EncodablePrivateKey.class, 245);
    }

    private static final long serialVersionUID = 0;

    /**
     * Transient because both are restored by init from the encoded bytes that writeObject appends.
     */
    public transient KeyContext parameters;
    public transient AbstractKeyBlob key;

    /**
     * Constructs instance
     */
    public EncodablePrivateKey(EncodedKey2 key) throws IOException {
        init(key);
    }

    /**
     * Read object override
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();

        // Must read back exactly the one object writeObject wrote after the default fields, in the
        // same order.
        init(EncodedKey2.init((byte[]) in.readObject()));
    }

    /**
     * Write object override
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        out.defaultWriteObject();

        // When encoding fails, getEncoded returns null and null is what gets written here.
        out.writeObject(getEncoded());
    }

    /**
     * Compare equality. Throws IllegalStateException if failure to get content encoding(s)
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;

        if (obj instanceof EncodablePrivateKey) {
            EncodablePrivateKey that = (EncodablePrivateKey) obj;

            try {
                // Only the blob encodings are compared, so the parameters play no part in
                // equality.
                return Arrays.equals(this.key.getEncoded(), that.key.getEncoded());
            } catch (IOException e) {
                throw new IllegalStateException(app.nativebridge.StringTable.a(4904));
            }
        }

        return false;
    }

    /**
     * Get the encoded key, returns null on error to read it
     */
    @Override
    public final byte[] getEncoded() {
        try {
            // Rebuilds the full encoding from blob and parameters on every call. An IOException
            // yields null instead of propagating.
            return KeyBlobEncoder.encodeKey(this.key, this.parameters).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns hash
     */
    @Override
    public final int hashCode() {
        try {
            // Hashes the same blob encoding that equals compares, so equal keys get equal hashes.
            return ArrayUtils.hashBytes(this.key.getEncoded());
        } catch (IOException e) {
            throw new IllegalStateException(app.nativebridge.StringTable.a(4907));
        }
    }

    /**
     * Init instance
     */
    public final void init(EncodedKey2 encodedKey) throws IOException {
        parameters = encodedKey.parameters;
        // The cast requires the decoder to return an AbstractKeyBlob for this input; any other
        // result throws ClassCastException.
        key = (AbstractKeyBlob) KeyInfoDecoder.decodeKeyInfo(encodedKey);
    }

    /**
     * Get algorithm
     */
    @Override
    public final String getAlgorithm() {
        return app.nativebridge.StringTable.a(4905);
    }

    @Override
    public final String getFormat() {
        return app.nativebridge.StringTable.a(4906);
    }
}

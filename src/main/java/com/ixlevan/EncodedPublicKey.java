/*
 * A java.security.PublicKey that decodes a PublicKeyInfo into key parameters and maps their
 * algorithm identifier onto one of four Curves constants; any other identifier is rejected.
 * decodeFrom rebuilds both transient fields, both at construction and after Java deserialization.
 * In that stream writeObject stores only the re-encoded key bytes. equals and hashCode both work
 * from the curve and the encoded parameter bytes.
 */
package com.ixlevan;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;
import java.util.Arrays;

public final class EncodedPublicKey implements PublicKey {
    private static final long serialVersionUID = 0L;
    public transient PublicKeyParameters keyInfo;
    public transient CurveIdentifier algorithm;

    public EncodedPublicKey(PublicKeyInfo encoded)
            throws IOException {
        decodeFrom(encoded);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The byte array that writeObject stored is parsed and decoded again, which restores
        // keyInfo and algorithm even though both are transient.
        decodeFrom(PublicKeyInfo.parse((byte[]) in.readObject()));
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(getEncoded());
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EncodedPublicKey)) {
            return false;
        }
        EncodedPublicKey o = (EncodedPublicKey) other;
        try {
            // Two keys are equal when their curves match and their parameter encodings are
            // byte-identical; an encoding failure on either side counts as unequal.
            return algorithm.matches(o.algorithm) &&
                    Arrays.equals(keyInfo.getEncoded(), o.keyInfo.getEncoded());
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        try {
            // Adds the curve id's hash to 37 times the byte hash. If encoding fails it falls back
            // to the curve id hash alone, so hashCode never throws IOException.
            return algorithm.id.hashCode() + 37 * ArrayUtils.hashBytes(keyInfo.getEncoded());
        } catch (IOException e) {
            return algorithm.id.hashCode();
        }
    }

    @Override
    public final String getAlgorithm() {
        return app.nativebridge.StringTable.a(4103);
    }

    @Override
    public final String getFormat() {
        return app.nativebridge.StringTable.a(4104);
    }

    @Override
    public final byte[] getEncoded() {
        try {
            // Returns null instead of throwing when encoding fails.
            return KeyInfoEncoder.encode(keyInfo).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    // Maps the key's algorithm identifier to one of the known curves.
    public final void decodeFrom(PublicKeyInfo encoded)
            throws IOException {
        // The cast throws ClassCastException if the factory returns some other parameter type.
        keyInfo = (PublicKeyParameters) KeyParameterFactory.create(encoded);
        String aid = keyInfo.algorithmId;
        if (aid.equals(app.nativebridge.StringTable.a(4105))) {
            algorithm = Curves.firstCurve;
        } else if (aid.equals(app.nativebridge.StringTable.a(4106))) {
            algorithm = Curves.secondCurve;
        } else if (aid.equals(app.nativebridge.StringTable.a(4107))) {
            algorithm = Curves.thirdCurve;
        } else if (aid.equals(app.nativebridge.StringTable.a(4108))) {
            algorithm = Curves.fourthCurve;
        } else {
            // Unknown identifiers throw IllegalArgumentException with the identifier appended; by
            // then keyInfo has already been replaced but algorithm keeps its old value.
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(4109) + aid);
        }
    }

    static {
        app.nativebridge.StringTable.a(EncodedPublicKey.class, 105);
    }
}

package com.ixlevan;

import org.bouncycastle.pqc.legacy.crypto.qtesla.QTESLASecurityCategory;

/**
 * Key lengths in bytes for each key type, the qTESLA security categories (5 = provably secure I,
 * 6 = provably secure III, the two types KeyBlobEncoder accepts). BouncyCastle keeps its own
 * table package-private, so the published sizes stand here. lengthFor gives the private-key
 * length (TypedBytes, read from an octet string in KeyInfoDecoder), lengthOf the public-key
 * length (TypedBytes2). Any other type throws IllegalArgumentException.
 */
public final class ByteLengths {
    private ByteLengths() {
    }

    public static int lengthFor(int type) {
        switch (type) {
            case QTESLASecurityCategory.PROVABLY_SECURE_I:
                return 5224;
            case QTESLASecurityCategory.PROVABLY_SECURE_III:
                return 12392;
            default:
                throw new IllegalArgumentException("unknown key type: " + type);
        }
    }

    public static int lengthOf(int type) {
        switch (type) {
            case QTESLASecurityCategory.PROVABLY_SECURE_I:
                return 14880;
            case QTESLASecurityCategory.PROVABLY_SECURE_III:
                return 38432;
            default:
                throw new IllegalArgumentException("unknown key type: " + type);
        }
    }
}

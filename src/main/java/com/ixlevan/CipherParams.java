package com.ixlevan;

import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid;
import org.bouncycastle.pqc.crypto.xmss.XMSSOid;

/**
 * Parameters of a multi-tree hash-based key (XMSS^MT, RFC 8391): the total tree height, the
 * number of layers and the tree digest. One-time signatures use Winternitz parameter 16.
 */
public final class CipherParams {
    public final int bitLength;
    public final int layers;
    public final CurveIdentifier digestOid;

    public CipherParams(int height, int layers, CurveIdentifier digestOid) {
        this.bitLength = height;
        this.layers = layers;
        this.digestOid = digestOid;
    }

    /** The tree digest's name, as OidRegistry names it. */
    public final String getDigest() {
        return OidRegistry.getName(digestOid);
    }

    /** The tree digest's output length in bytes. */
    public final int getSize() {
        return ByteUtils.wordSize(OidRegistry.createEngine(digestOid));
    }

    /** The registered identifier of this parameter set (BouncyCastle's table), or null if none. */
    public final XMSSOid getNumber() {
        int n = getSize();
        // Winternitz 16: 2n message digits of 4 bits, then floor(log2(2n * 15) / 4) + 1 checksum
        // digits (67 for n = 32).
        int len1 = 2 * n;
        int len = len1 + (31 - Integer.numberOfLeadingZeros(len1 * 15)) / 4 + 1;
        return DefaultXMSSMTOid.lookup(getDigest(), n, 16, len, bitLength, layers);
    }
}

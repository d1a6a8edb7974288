/*
 * Both methods run on the one digest engine built from mdType in the constructor, with hmacLength
 * fixing both the counter block width and the output size. deriveKey checks that k_i is hmacLength
 * bytes and x is exactly 32 bytes before delegating to computeCounterMac.
 */
package com.ixlevan;

/** @hide */
// Counter-mode KDF: a MAC over a big-endian counter, a prefix and a suffix.
public final class CounterKdf {
    public final Digest2 hmac;
    public final int hmacLength;

    public CounterKdf(int hmacSize, CurveIdentifier mdType) {
        if (mdType == null)
            throw new NullPointerException(app.nativebridge.StringTable.a(4170));
        hmac = OidRegistry.createEngine(mdType);
        hmacLength = hmacSize;
    }

    public final byte[] computeCounterMac(int count, byte[] prefix, byte[] suffix) {
        long val = count;
        byte[] counterPrefix = new byte[hmacLength];
        // Fills the block from its last byte backward, one counter byte per step. For count 3 and
        // hmacLength 32 this gives 31 zero bytes followed by 0x03.
        for (int i = counterPrefix.length - 1; i >= 0; --i) {
            counterPrefix[i] = (byte) val;
            val >>>= 8;
        }
        hmac.update(counterPrefix, 0, counterPrefix.length);
        hmac.update(prefix, 0, prefix.length);
        hmac.update(suffix, 0, suffix.length);
        byte[] mac = new byte[hmacLength];
        // Extendable-output engines are asked for exactly mac.length bytes. Other engines go
        // through the two-argument doFinal into the same buffer.
        if (hmac instanceof ExtendableOutputDigest) {
            ExtendableOutputDigest digest = (ExtendableOutputDigest) hmac;
            digest.doFinal(mac, 0, mac.length);
        }
        else {
            hmac.doFinal(0, mac);
        }
        return mac;
    }

    public final byte[] deriveKey(byte[] k_i, byte[] x) {
        if (k_i.length != hmacLength)
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(4172));
        if (x.length != 32)
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(4171));

        // Always derives with counter value 3
        return computeCounterMac(3, k_i, x);
    }
}

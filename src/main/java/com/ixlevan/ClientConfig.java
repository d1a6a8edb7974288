/*
 * process uses the fields Client set beforehand. When encrypting with a generator, it makes a
 * fresh ephemeral scalar and encodes its point as V. When decrypting with a reader, it parses V
 * from the head of the input. ECDH then gives z, the KDF is keyed with V || z and the first key,
 * and encrypt or decrypt splits the KDF output into the cipher key K1 and the MAC key K2. The
 * fields are overwritten on each call, so Client sets them again before each message.
 */
package com.ixlevan;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.Pack;

/**
 * The IES engine under Client (the scheme of BouncyCastle's IESEngine, over this code's own EC
 * Diffie-Hellman, KDF, HMAC and buffered cipher). Client sets the fields for each message and
 * calls process: the output is V || C || T (ephemeral point, cipher text, MAC tag).
 */
public final class ClientConfig {
    /**
     * Receives the private scalar of each message before the ECDH step reads it back.
     */
    public final ReferenceHolder agreement;
    public final AuthAdapter kdf;
    public final HMac mac;
    public final BufferedCipher bufferedCipher;

    /**
     * ephemeralKeyBytes keeps V between calls when neither a generator nor a reader is set. iv is
     * used only with the block cipher.
     */
    public boolean forEncryption;
    public ParamsBase privateParam;
    public ParamsBase publicParam;
    public byte[] ephemeralKeyBytes;
    public byte[] iv;
    /**
     * Supplies P1 (firstKey) for the KDF, P2 (secondKey) for the tag and the MAC key bits
     * (blockSize); as an IndexedBlock it also gives the cipher key bits.
     */
    public KeyMaterial keyMaterial;
    public KeySpecPair ephemeralGenerator;
    public EncodedPointReader pointReader;

    public ClientConfig(ReferenceHolder agreement, AuthAdapter kdf, HMac mac, BufferedCipher bufferedCipher) {
        this.agreement = agreement;
        this.kdf = kdf;
        this.mac = mac;
        this.bufferedCipher = bufferedCipher;
    }

    public byte[] process(byte[] in, int inLen) throws EncapException {
        // The generator and point reader serve the one message Client set them for.
        KeySpecPair generator = ephemeralGenerator;
        EncodedPointReader reader = pointReader;
        ephemeralGenerator = null;
        pointReader = null;
        byte[] v = ephemeralKeyBytes;
        if (forEncryption && generator != null) {
            // A new ephemeral key per message; its encoded point leads the output.
            DomainParameters2 params = generator.key.config;
            SecureRandom random = generator.key.random;
            BigInteger d;
            // Rejection sampling keeps d in [1, order - 1]; for an order of 7, three-bit draws of
            // 0 and 7 are retried.
            do {
                d = new BigInteger(params.order.bitLength(), random);
            } while (d.signum() == 0 || d.compareTo(params.order) >= 0);
            privateParam = new BlindedScalar(d, params);
            v = encodePoint(new ScalarMultiplier().pow(params.generator, d), generator.spec.flag);
        } else if (!forEncryption && reader != null) {
            ByteArrayInputStream bIn = new ByteArrayInputStream(in, 0, inLen);
            try {
                publicParam = reader.readPoint(bIn);
            } catch (java.io.IOException | RuntimeException e) {
                throw new EncapException(e.getMessage(), e);
            }
            // V is exactly the bytes the reader consumed: inLen less what is still available in
            // the stream.
            v = Arrays.copyOfRange(in, 0, inLen - bIn.available());
        }
        ephemeralKeyBytes = v;

        // The casts need a BlindedScalar private key and an AsymmetricKeyParams public key, or
        // they throw ClassCastException.
        agreement.value = (BlindedScalar) privateParam;
        AsymmetricKeyParams pub = (AsymmetricKeyParams) publicParam;
        ECPoint2 p = new ScalarMultiplier().pow(pub.keyParams, agreement.value.scalar).normalize();
        if (p.isInfinity()) {
            throw new EncapException("ECDH: infinity");
        }
        // z is the shared x coordinate left-padded to the field's byte length, so a 233-bit field
        // gives (233 + 7) / 8 = 30 bytes.
        byte[] z = BigIntegers.asUnsignedByteArray((agreement.value.parameters.curve.getFieldSize() + 7) / 8, p.x.toBigInteger());
        byte[] vz = v.length != 0 ? Arrays.concatenate(v, z) : z;
        kdf.init(vz, keyMaterial.firstKey);
        try {
            return forEncryption ? encrypt(in, inLen) : decrypt(in, inLen);
        } finally {
            // The KDF seed is zeroed on both the return and the exception path.
            Arrays.fill(vz, (byte) 0);
        }
    }

    private byte[] encrypt(byte[] in, int inLen) throws EncapException {
        byte[] v = ephemeralKeyBytes;
        // The MAC key takes blockSize bits, so 128 gives 16 bytes.
        byte[] k2 = new byte[keyMaterial.blockSize / 8];
        byte[] c;
        int len;
        if (bufferedCipher == null) {
            // Stream mode: the message is XORed with KDF output.
            byte[] k1 = new byte[inLen];
            splitKey(k1, k2, v.length != 0);
            c = new byte[inLen];
            for (int i = 0; i < inLen; i++) {
                c[i] = (byte) (in[i] ^ k1[i]);
            }
            len = inLen;
        } else {
            byte[] k1 = new byte[((IndexedBlock) keyMaterial).index / 8];
            splitKey(k1, k2, false);
            bufferedCipher.init(true, iv != null ? new NonceParameters(new KeyParameter(k1), iv, iv.length) : new KeyParameter(k1));
            c = new byte[bufferedCipher.getOutputSize(inLen)];
            len = bufferedCipher.processBytes(in, 0, inLen, c);
            // doFinal writes the last block and padding after the processed bytes, and the tag
            // covers them all.
            len += bufferedCipher.doFinal(len, c);
        }
        byte[] t = tag(c, 0, len, k2, v.length != 0);
        return Arrays.concatenate(v, Arrays.copyOfRange(c, 0, len), t);
    }

    private byte[] decrypt(byte[] in, int inLen) throws EncapException {
        byte[] v = ephemeralKeyBytes;
        int macSize = mac.getDigestSize();
        // With a 65-byte V and a 32-byte MAC, any input under 97 bytes fails here.
        if (inLen < v.length + macSize) {
            throw new EncapException("input shorter than MAC and V");
        }
        int cLen = inLen - v.length - macSize;
        byte[] k2 = new byte[keyMaterial.blockSize / 8];
        byte[] m;
        int len;
        if (bufferedCipher == null) {
            byte[] k1 = new byte[cLen];
            splitKey(k1, k2, v.length != 0);
            m = new byte[cLen];
            for (int i = 0; i < cLen; i++) {
                m[i] = (byte) (in[v.length + i] ^ k1[i]);
            }
            len = cLen;
        } else {
            byte[] k1 = new byte[((IndexedBlock) keyMaterial).index / 8];
            splitKey(k1, k2, false);
            bufferedCipher.init(false, iv != null ? new NonceParameters(new KeyParameter(k1), iv, iv.length) : new KeyParameter(k1));
            m = new byte[bufferedCipher.getOutputSize(cLen)];
            // Only the body is fed to the cipher at this point; doFinal waits until the tag
            // matches, so altered input fails as invalid MAC before any padding check.
            len = bufferedCipher.processBytes(in, v.length, cLen, m);
        }
        byte[] t1 = Arrays.copyOfRange(in, inLen - macSize, inLen);
        byte[] t2 = tag(in, v.length, cLen, k2, v.length != 0);
        // The constant-time compare takes the same time whichever byte differs.
        if (!Arrays.constantTimeAreEqual(t1, t2)) {
            throw new EncapException("invalid MAC");
        }
        if (bufferedCipher != null) {
            len += bufferedCipher.doFinal(len, m);
        }
        return Arrays.copyOfRange(m, 0, len);
    }

    /** K = KDF output split into K1 and K2; with an ephemeral point in stream mode K2 comes first. */
    private void splitKey(byte[] k1, byte[] k2, boolean macKeyFirst) {
        byte[] k = new byte[k1.length + k2.length];
        kdf.generateBytes(k, 0, k.length);
        // The MAC key comes first only in stream mode with a non-empty V; block mode always passes
        // false.
        if (macKeyFirst) {
            System.arraycopy(k, 0, k2, 0, k2.length);
            System.arraycopy(k, k2.length, k1, 0, k1.length);
        } else {
            System.arraycopy(k, 0, k1, 0, k1.length);
            System.arraycopy(k, k1.length, k2, 0, k2.length);
        }
    }

    /** T = MAC(K2, C || P2 || L2), L2 the bit length of P2 as 8 bytes, present with a point V. */
    private byte[] tag(byte[] c, int off, int len, byte[] k2, boolean withLength) {
        byte[] p2 = keyMaterial.secondKey;
        byte[] t = new byte[mac.getDigestSize()];
        mac.init(new KeyParameter(k2));
        mac.update(c, off, len);
        if (p2 != null) {
            mac.update(p2, 0, p2.length);
        }
        if (withLength) {
            // L2 is the bit length of P2 as 8 big-endian bytes, so a 16-byte P2 gives 128; it is
            // eight zero bytes without P2.
            byte[] l2 = p2 == null ? new byte[8] : Pack.longToBigEndian(p2.length * 8L);
            mac.update(l2, 0, l2.length);
        }
        mac.doFinal(t);
        return t;
    }

    /** The point's SEC 1 encoding: 04 || X || Y, or 02/03 || X when compressed. */
    public static byte[] encodePoint(ECPoint2 q, boolean compressed) {
        // Normalizing gives affine coordinates, which the encoding needs.
        q = q.normalize();
        FieldElement2 x = q.x;
        // Binary points give their affine y here, lambda coordinates too.
        FieldElement2 y = q.getYCoord();
        boolean binary = q.curve instanceof ECCurve.AbstractF2m;
        int len = (q.curve.getFieldSize() + 7) / 8;
        byte[] xb = BigIntegers.asUnsignedByteArray(len, x.toBigInteger());
        if (compressed) {
            // On binary curves the compression bit is the low bit of y / x, and 0 when x is zero;
            // on prime curves it is the low bit of y.
            boolean tilde = binary ? !x.isZero() && y.divide(x).testBitZero() : y.testBitZero();
            return Arrays.prepend(xb, (byte) (tilde ? 0x03 : 0x02));
        }
        // The uncompressed form is 1 + 2 * len bytes, so 65 for a 256-bit field.
        return Arrays.concatenate(new byte[]{0x04}, xb, BigIntegers.asUnsignedByteArray(len, y.toBigInteger()));
    }
}

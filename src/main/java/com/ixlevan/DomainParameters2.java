/*
 * Holds elliptic-curve domain parameters (curve, generator, order, cofactor, seed) and rejects a
 * null curve, a null order or an unusable generator at construction. normalizePoint is shared by
 * the constructor and validatePoint, and validateScalar bounds a scalar by the order.
 * getCofactorInverse caches the cofactor's inverse modulo the order, and asEncodable rebuilds
 * curve and point as BouncyCastle objects to get an explicit DER encoding. Equality looks at
 * curve, generator and order only.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import java.math.BigInteger;

public class DomainParameters2 implements CurveConstants {

    public DomainParameters2(final ECCurve curve,
                             ECPoint2 generator,
                             final BigInteger order, final BigInteger cofactor,
                             final byte[] seed) {
        if(curve == null) {
            throw new NullPointerException(StringTable.a(4127));
        }
        if(order == null) {
            throw new NullPointerException(StringTable.a(4126));
        }

        this.curve = curve;
        // The stored generator is the imported, normalized and checked point, not the caller's
        // object.
        generator = normalizePoint(curve, generator);
        this.generator = generator;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = ArrayUtils.copyBytes(seed);
    }

    /** The generator as a registry holds it, decoded here. */
    public DomainParameters2(ECCurve curve, CurvePoint2 generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        // A null generator fails here on getPoint, before normalizePoint's own null check.
        this(curve, generator.getPoint(), order, cofactor, seed);
    }

    public final ECCurve curve;
    public final ECPoint2 generator;
    public final BigInteger order;
    public final byte[] seed;
    public final BigInteger cofactor;

    @Override
    public final boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof DomainParameters2)) {
            return false;
        }

        final DomainParameters2 that = (DomainParameters2) o;

        // Cofactor and seed take no part in equality, matching hashCode.
        return curve.isSameCurve(that.curve) && generator.isSamePoint(that.generator) && order.equals(that.order);
    }

    @Override
    public final int hashCode() {
        // Mixes the same three fields, multiplying by 0x101 (257) between XOR steps.
        return ((curve.hashCode() ^ 0x404) * 0x101 ^ generator.hashCode()) * 0x101 ^ order.hashCode();
    }

    public final ECPoint2 validatePoint(ECPoint2 q) {
        return normalizePoint(curve, q);
    }

    public BigInteger inverseCache = null;

    public final synchronized BigInteger getCofactorInverse() {
        if(inverseCache == null) {
            // Computed once under the lock; for example, cofactor 4 and order 7 give 2, since 4 *
            // 2 = 8 ≡ 1 mod 7. A cofactor with no inverse throws ArithmeticException and nothing
            // is cached, and a null cofactor throws NullPointerException.
            inverseCache = cofactor.modInverse(order);
        }
        return inverseCache;
    }

    public static ECPoint2 normalizePoint(final ECCurve curve, ECPoint2 q) {
        if(q == null) {
            throw new NullPointerException(StringTable.a(4131));
        }

        // The curve is compared before import, so a point on another curve is rejected rather than
        // converted.
        if(!curve.isSameCurve(q.curve)) {
            throw new IllegalArgumentException(StringTable.a(4130));
        }

        q = curve.importPoint(q).normalize();
        // Infinity and validity are checked on the normalized form.
        if(q.isInfinity()) {
            throw new IllegalArgumentException(StringTable.a(4129));
        }
        if(!q.isValid()) {
            throw new IllegalArgumentException(StringTable.a(4128));
        }

        return q;
    }

    public final BigInteger validateScalar(BigInteger d) {
        if(d == null) {
            throw new NullPointerException(StringTable.a(4133));
        }
        // Accepts 1 <= d < order: with order 7, values 1 to 6 pass, while 0 and 7 fail.
        if(d.compareTo(ONE) < 0 || d.compareTo(order) >= 0) {
            throw new IllegalArgumentException(StringTable.a(4132));
        }
        return d;
    }

    public DomainParameters2() {
        // Always throws a NullPointerException, so instances come only from the other
        // constructors.
        throw null;
    }

    /**
     * The explicit ECParameters (X9.62: version, field, curve, base point, order, cofactor) of this
     * curve, DER encoded through BouncyCastle's X9ECParameters.
     */
    public EncodableValue asEncodable() {
        // Normalized so that its x and y coordinates can be read directly.
        ECPoint2 g = generator.normalize();
        BigInteger gx = g.x.toBigInteger();
        BigInteger gy = g.getYCoord().toBigInteger();
        org.bouncycastle.math.ec.ECCurve c;
        // Binary curves pass degree m and reduction terms k1 to k3. Every other curve must be
        // AbstractFp or PrimeCurve to supply the modulus q, or the cast throws ClassCastException.
        if (curve instanceof ECCurve.AbstractF2m) {
            ECCurve.AbstractF2m f = (ECCurve.AbstractF2m) curve;
            c = new org.bouncycastle.math.ec.ECCurve.F2m(f.m, f.k1, f.k2, f.k3, curve.a.toBigInteger(), curve.b.toBigInteger(), order, cofactor);
        } else {
            BigInteger q = curve instanceof ECCurve.AbstractFp ? ((ECCurve.AbstractFp) curve).q : ((ECCurve.PrimeCurve) curve).q;
            c = new org.bouncycastle.math.ec.ECCurve.Fp(q, curve.a.toBigInteger(), curve.b.toBigInteger(), order, cofactor);
        }
        try {
            // false asks for the uncompressed point encoding, and the DER bytes are decoded back
            // into an EncodableValue.
            return EncodableValue.decode(new org.bouncycastle.asn1.x9.X9ECParameters(c,
                new org.bouncycastle.asn1.x9.X9ECPoint(c.createPoint(gx, gy), false), order, cofactor, seed).getEncoded("DER"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.ixlevan;

import org.bouncycastle.math.ec.custom.sec.SecP521R1Field;
import org.bouncycastle.math.ec.custom.sec.SecP521R1FieldElement;
import org.bouncycastle.math.raw.Nat;

/**
 * The prime 2^521 - 1 on seventeen 32-bit words, least significant first, and BouncyCastle's
 * SecP521R1Field's zero test on such words.
 */
public final class Secp521r1Field {
    public static final int[] PRIME = Nat.fromBigInteger(521, SecP521R1FieldElement.Q);

    /** 1 when x is zero, else 0. */
    public static int isZero(int[] x) {
        return SecP521R1Field.isZero(x);
    }
}

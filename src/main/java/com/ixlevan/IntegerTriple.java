/*
 * Holds three BigIntegers as cipher parameters. The int argument is used only for a size check
 * against first and is not stored. equals and hashCode treat third as optional and first and
 * second as required.
 */
package com.ixlevan;

import java.math.BigInteger;

import app.nativebridge.StringTable;

public final class IntegerTriple implements CipherParameters {
    public final BigInteger first;
    public final BigInteger second;
    public final BigInteger third;

    public IntegerTriple(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3, int i) {
        // Rejects a requested bit size larger than first's bit length unless Policy allows it.
        // Example: first = 255 has 8 bits, so i = 9 is rejected.
        if (i > bigInteger.bitLength() && !Policy.isAllowed(StringTable.decode(5955))) {
            throw new IllegalArgumentException(StringTable.decode(5956));
        }
        this.first = bigInteger;
        this.second = bigInteger2;
        this.third = bigInteger3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntegerTriple)) {
            return false;
        }
        IntegerTriple integerTriple = (IntegerTriple) obj;
        // Two null thirds count as equal; a null third and a non-null third do not.
        if (this.third != null) {
            if (!this.third.equals(integerTriple.third)) {
                return false;
            }
        } else if (integerTriple.third != null) {
            return false;
        }
        if (integerTriple.first.equals(this.first) && integerTriple.second.equals(this.second)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of the hashes, with third's hash mixed in only when it is present, which keeps it in
        // line with equals.
        int hashCode = this.first.hashCode() ^ this.second.hashCode();
        return this.third == null ? hashCode : hashCode ^ this.third.hashCode();
    }
}

package com.ixlevan;

/**
 * Secp256Field (arithmetic modulo P256FieldElement2's 128-bit prime) under the name JacobianPoint2
 * calls it by.
 */
public final class Field128 extends Secp256Field {
}

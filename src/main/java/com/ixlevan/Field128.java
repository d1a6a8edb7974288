package com.ixlevan;

/**
 * Secp128r1Field (arithmetic modulo Secp128r1FieldElement's 128-bit prime) under the name Secp128r1Point
 * calls it by.
 */
public final class Field128 extends Secp128r1Field {
}

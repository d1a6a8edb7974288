/*
 * Abstract source that builds an ECPoint2 from an int and reports a field size.
 */
package com.ixlevan;

public abstract class FieldFactory {
    public abstract ECPoint2 createElement(int i);

    public abstract int getFieldSize();
}

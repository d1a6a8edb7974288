/*
 * Declares two shared CurveIdentifier constants, each built from a string looked up in
 * StringTable.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

public interface AlgorithmIds {
    public static final CurveIdentifier primaryOid = new CurveIdentifier(StringTable.lookup(4176));

    public static final CurveIdentifier secondaryOid = new CurveIdentifier(StringTable.lookup(4177));
}

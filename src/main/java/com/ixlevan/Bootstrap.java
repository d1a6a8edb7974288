/*
 * Constructs CurveIdentifier objects as a side effect of interface initialization. Each of the two
 * constant fields runs a static factory that builds identifiers from table strings. defaults holds
 * the final identifier of the first batch, and initialized holds true once the second batch of
 * three has been built.
 */
package com.ixlevan;

/**
 * Constructs identifiers when the interface is initialized.
 */
public interface Bootstrap {
    CurveIdentifier defaults = createDefaults();

    // Only the last identifier created is kept.
    static CurveIdentifier createDefaults() {
        new CurveIdentifier(app.nativebridge.StringTable.a(3526));
        new CurveIdentifier(app.nativebridge.StringTable.a(3527));
        new CurveIdentifier(app.nativebridge.StringTable.a(3528));
        new CurveIdentifier(app.nativebridge.StringTable.a(3529));
        new CurveIdentifier(app.nativebridge.StringTable.a(3530));
        new CurveIdentifier(app.nativebridge.StringTable.a(3531));
        new CurveIdentifier(app.nativebridge.StringTable.a(3532));
        new CurveIdentifier(app.nativebridge.StringTable.a(3533));
        return new CurveIdentifier(app.nativebridge.StringTable.a(3534));
    }

    /**
     * Interface fields initialize in textual order, so this runs after defaults. If any
     * constructor throws, initialization of the interface fails.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        new CurveIdentifier(app.nativebridge.StringTable.a(3535));
        new CurveIdentifier(app.nativebridge.StringTable.a(3536));
        new CurveIdentifier(app.nativebridge.StringTable.a(3537));
        return true;
    }
}

package com.ixlevan;

/**
 * Constructs identifiers when the interface is initialized.
 */
public interface Bootstrap {
    CurveIdentifier defaults = createDefaults();

    // Only the last identifier created is kept.
    static CurveIdentifier createDefaults() {
        new CurveIdentifier(cbvcp.t.a(3526));
        new CurveIdentifier(cbvcp.t.a(3527));
        new CurveIdentifier(cbvcp.t.a(3528));
        new CurveIdentifier(cbvcp.t.a(3529));
        new CurveIdentifier(cbvcp.t.a(3530));
        new CurveIdentifier(cbvcp.t.a(3531));
        new CurveIdentifier(cbvcp.t.a(3532));
        new CurveIdentifier(cbvcp.t.a(3533));
        return new CurveIdentifier(cbvcp.t.a(3534));
    }

    boolean initialized = initialize();

    static boolean initialize() {
        new CurveIdentifier(cbvcp.t.a(3535));
        new CurveIdentifier(cbvcp.t.a(3536));
        new CurveIdentifier(cbvcp.t.a(3537));
        return true;
    }
}

/*
 * Declares shared object identifier constants that are built when the interface is first
 * initialized. Interface fields are implicitly public static final and are initialized in textual
 * order, so the helper methods run during that initialization. Some constants are new identifiers
 * built from string-table text, and others are taken directly from OidRegistry fields.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

/**
 * Object identifier nodes shared through this interface.
 */
public interface ObjectIdentifiers
{
    CurveIdentifier baseOid = new CurveIdentifier(StringTable.get(5105));
    CurveIdentifier extendedOids = createExtendedOids();

    /**
     * This method reads baseOid, so baseOid must stay declared above extendedOids; if it were
     * moved below, it would still be null here. The child identifiers built in this method are not
     * kept, and the returned value is a separate root identifier, not one of them.
     */
    static CurveIdentifier createExtendedOids() {
        String firstOid;
        new CurveIdentifier(firstOid = StringTable.get(5106), baseOid);
        String secondOid;
        new CurveIdentifier(secondOid = StringTable.get(5107), baseOid);
        String thirdOid;
        new CurveIdentifier(thirdOid = StringTable.get(5108), baseOid);
        String fourthOid;
        new CurveIdentifier(fourthOid = StringTable.get(5109), baseOid);
        String fifthOid;
        new CurveIdentifier(fifthOid = StringTable.get(5110), baseOid);

        CurveIdentifier alternateRoot = new CurveIdentifier(StringTable.get(5111));

        // The same identifiers are registered a second time under the alternate root.
        new CurveIdentifier(firstOid, alternateRoot);
        new CurveIdentifier(secondOid, alternateRoot);
        new CurveIdentifier(thirdOid, alternateRoot);
        new CurveIdentifier(fourthOid, alternateRoot);
        new CurveIdentifier(fifthOid, alternateRoot);

        CurveIdentifier extendedOids = new CurveIdentifier(StringTable.get(5112));

        return extendedOids;
    }
    CurveIdentifier signatureOid = new CurveIdentifier(StringTable.get(5113));
    CurveIdentifier digestOid = createDigestOid();

    /**
     * The three identifiers built here are not kept. The result is whatever OidRegistry.digestOid
     * holds, and reading it initializes OidRegistry first if that has not happened yet.
     */
    static CurveIdentifier createDigestOid() {
        new CurveIdentifier(StringTable.get(5114));
        new CurveIdentifier(StringTable.get(5115));
        new CurveIdentifier(StringTable.get(5116));

        CurveIdentifier digestOid = OidRegistry.digestOid;
        return digestOid;
    }
    CurveIdentifier agreementOid = OidRegistry.agreementOid;
    CurveIdentifier keyOid = OidRegistry.keyOid;
    CurveIdentifier encryptionOid = createEncryptionOid();

    static CurveIdentifier createEncryptionOid() {
        CurveIdentifier encryptionOid = OidRegistry.encryptionOid;
        return (encryptionOid);
    }
    CurveIdentifier macOid = createMacOid();

    static CurveIdentifier createMacOid() {
        CurveIdentifier macOid = OidRegistry.macOid;
        return macOid;
    }
    CurveIdentifier defaultOid = OidRegistry.defaultOid;
}

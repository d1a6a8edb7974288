package com.ixlevan;

import app.nativebridge.StringTable;

/**
 * Object identifier nodes shared through this interface.
 */
public interface ObjectIdentifiers
{
    Node baseOid = new Node(StringTable.get(5105));
    /**
     * Declared after baseOid on purpose: interface fields initialize in textual order, and
     * createExtendedOids reads baseOid, which would still be null if this line moved above it.
     */
    Node extendedOids = createExtendedOids();

    static Node createExtendedOids() {
        String firstOid;
        // Each identifier string is kept in a local so that the same text can be registered again
        // under the alternate root below.
        new Node(firstOid = StringTable.get(5106), baseOid);
        String secondOid;
        new Node(secondOid = StringTable.get(5107), baseOid);
        String thirdOid;
        new Node(thirdOid = StringTable.get(5108), baseOid);
        String fourthOid;
        new Node(fourthOid = StringTable.get(5109), baseOid);
        String fifthOid;
        new Node(fifthOid = StringTable.get(5110), baseOid);

        Node alternateRoot = new Node(StringTable.get(5111));

        // The same identifiers are registered a second time under the alternate root.
        new Node(firstOid, alternateRoot);
        new Node(secondOid, alternateRoot);
        new Node(thirdOid, alternateRoot);
        new Node(fourthOid, alternateRoot);
        new Node(fifthOid, alternateRoot);

        // The returned node is built from its own table entry, not from any of the nodes created
        // above.
        Node extendedOids = new Node(StringTable.get(5112));

        return extendedOids;
    }
    Node signatureOid = new Node(StringTable.get(5113));
    Node digestOid = createDigestOid();

    static Node createDigestOid() {
        new Node(StringTable.get(5114));
        new Node(StringTable.get(5115));
        new Node(StringTable.get(5116));

        // Returns the node held by OidRegistry, not one of the three nodes constructed just above.
        Node digestOid = OidRegistry.digestOid;
        return digestOid;
    }
    Node agreementOid = OidRegistry.agreementOid;
    Node keyOid = OidRegistry.keyOid;
    Node encryptionOid = createEncryptionOid();

    static Node createEncryptionOid() {
        Node encryptionOid = OidRegistry.encryptionOid;
        return (encryptionOid);
    }
    Node macOid = createMacOid();

    static Node createMacOid() {
        Node macOid = OidRegistry.macOid;
        return macOid;
    }
    Node defaultOid = OidRegistry.defaultOid;
}

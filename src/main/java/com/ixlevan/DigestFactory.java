/*
 * Swaps any of seven accepted algorithm names for a paired name before asking MessageDigest for an
 * instance. Any other name is passed on unchanged.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestFactory {
    public static MessageDigest getMessageDigest(String algName) throws NoSuchAlgorithmException {
        // equals is case-sensitive, and a null algName throws NullPointerException here.
        // getInstance throws NoSuchAlgorithmException for a name that no provider supports.
        if (algName.equals(StringTable.get(7141))) {
            algName = StringTable.get(7148);
        } else if (algName.equals(StringTable.get(7140))) {
            algName = StringTable.get(7147);
        } else if (algName.equals(StringTable.get(7139))) {
            algName = StringTable.get(7146);
        } else if (algName.equals(StringTable.get(7138))) {
            algName = StringTable.get(7145);
        } else if (algName.equals(StringTable.get(7137))) {
            algName = StringTable.get(7144);
        } else if (algName.equals(StringTable.get(7136))) {
            algName = StringTable.get(7143);
        } else if (algName.equals(StringTable.get(7135))) {
            algName = StringTable.get(7142);
        }
        return MessageDigest.getInstance(algName);
    }
}

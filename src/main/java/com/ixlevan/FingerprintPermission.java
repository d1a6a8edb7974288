/*
 * A BasicPermission with a fixed name from StringTable, whose action string is parsed into a
 * six-bit mask. Two permissions are equal when mask and name match. One implies another when its
 * mask contains every bit of the other's.
 */
package com.ixlevan;

import java.security.BasicPermission;
import java.security.Permission;
import java.util.StringTokenizer;

import app.nativebridge.StringTable;

public final class FingerprintPermission extends BasicPermission {
    
    public final String actions;
    public final int mask;

    public FingerprintPermission(String actions) {
        super(StringTable.lookup(7149), actions);
        this.actions = actions;
        mask = parseActions(actions);
    }

    /**
     * Turns the separated action list into a bit mask; throws if no action is known.
     */
    public static int parseActions(String actions) {
        // The actions are normalized by HexFormatter.normalize first, then split on the delimiter
        // characters from StringTable.
        final StringTokenizer st = 
                new StringTokenizer(HexFormatter.normalize(actions), 
                        StringTable.lookup(7150));
        int mask = 0;
        while (st.hasMoreTokens()) {
            final String action = st.nextToken();
            // Each recognised token sets one bit from 1 to 0x20, and the last one sets all six
            // (0x3f). Unknown tokens are ignored, and a repeated token just sets the same bit
            // again.
            if (action.equals(StringTable.lookup(7151))) {

                mask |= 1;
            } else if (action.equals(StringTable.lookup(7152))) {

                mask |= 2;
            } else if (action.equals(StringTable.lookup(7153))) {

                mask |= 4;
            } else if (action.equals(StringTable.lookup(7154))) {

                mask |= 8;
            } else if (action.equals(StringTable.lookup(7155))) {

                mask |= 0x10;
            } else if (action.equals(StringTable.lookup(7156))) {

                mask |= 0x20;
            } else if (action.equals(StringTable.lookup(7157))) {

                mask |= 0x3f;
            }
        }
        // An empty string, or one with only unknown tokens, leaves mask at 0 and is rejected.
        if (mask == 0) {
            throw new IllegalArgumentException(StringTable.lookup(7158));
        }
        return mask;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FingerprintPermission)) {
            return false;
        }
        final FingerprintPermission that = (FingerprintPermission) obj;
        return mask == that.mask && getName().equals(that.getName());
    }

    @Override
    public int hashCode() {
        // Uses the same mask and name as equals, so equal permissions hash alike.
        return mask + getName().hashCode();
    }

    @Override
    public boolean implies(Permission permission) {
        if (!(permission instanceof FingerprintPermission)) {
            return false;
        }
        if (!getName().equals(permission.getName())) {
            return false;
        }
        final FingerprintPermission that = (FingerprintPermission) permission;
        // A subset test on the masks: 0x03 implies 0x01, because 0x03 & 0x01 == 0x01, but 0x03
        // does not imply 0x04.
        return (mask & that.mask) == that.mask;
    }

    @Override
    public String getActions() {
        // Returns the string as passed in, not normalized, so two equal permissions can report
        // different action text.
        return actions;
    }
}

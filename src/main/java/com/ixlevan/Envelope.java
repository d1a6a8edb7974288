package com.ixlevan;

import java.util.Arrays;

/**
 * Holds primary and secondary data together with a label, a tag and extra data.
 */
public final class Envelope {

    /**
     * Arrays are stored and returned by reference, so changes made by callers are visible through
     * the envelope.
     */
    public final byte[] primary;

    public final byte[] secondary;

    public final String label;

    public final String tag;

    public final byte[] extra;



    /**
     * Create an envelope.
     *
     * @param primary primary data.
     * @param secondary secondary data.
     * @param label   label.
     * @param tag     tag.
     */
    public Envelope(byte[] primary, byte[] secondary, String label, String tag) {
        this.primary = primary;
        this.secondary = secondary;
        this.label = label;
        this.tag = tag;
        // This constructor and the single-argument one always leave extra null.
        this.extra = null;
    }

    /**
     * Create an envelope.
     *
     * @param primary primary data.
     * @param secondary secondary data.
     * @param label   label.
     * @param tag     tag.
     * @param extra   extra data.
     */
    public Envelope(byte[] primary, byte[] secondary, String label, String tag, byte[] extra) {
        this.primary = primary;
        this.secondary = secondary;
        this.label = label;
        this.tag = tag;
        this.extra = extra;
    }

    /**
     * Create an envelope.
     *
     * @param primary primary data.
     */
    public Envelope(byte[] primary) {
        this.primary = primary;
        this.secondary = null;
        this.label = null;
        this.tag = null;
        this.extra = null;
    }

    /**
     * get the primary.
     *
     * @return the primary.
     */
    public final byte[] getPrimary() {
        return primary;
    }

    /**
     * get the secondary.
     *
     * @return the secondary.
     */
    public final byte[] getSecondary() {
        return secondary;
    }

    @Override
    public final String toString() {
        // A null secondary is replaced by a fixed string. A null primary prints as "null" through
        // Arrays.toString.
        return Arrays.toString(primary) + app.nativebridge.StringTable.a(4769) + (secondary != null ? Arrays.toString(secondary) : app.nativebridge.StringTable.a(4770));
    }
}

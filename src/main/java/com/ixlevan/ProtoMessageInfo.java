/*
 * Pairs a protobuf default message instance with an info string and an object array, and decodes
 * an integer of flags from the start of the string. getFormat and isValid each read one bit of
 * those flags.
 */
package com.ixlevan;

public final class ProtoMessageInfo implements Attestable {
    public final Object[] objects;
    public final String info;
    public final com.google.protobuf.MessageLite defaultInstance;
    public final int flags;

    public ProtoMessageInfo(com.google.protobuf.MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // The flags are packed into the leading chars of the info string, 13 bits per char at or above 0xD800.
        int charAt = info.charAt(0);
        // Example: a single leading char of 3 gives flags 3, so getFormat returns 1 and isValid is
        // true. For a char 0xD801 followed by 0x0002, the first adds 0xD801 & 0x1FFF = 0x1801 and
        // the second adds 2 << 13, giving 0x5801. An empty string, or one ending on chars at or
        // above 0xD800, throws StringIndexOutOfBoundsException.
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        int value = charAt & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int next = index + 1;
            charAt = info.charAt(index);
            if (charAt >= 55296) {
                value |= (charAt & 8191) << shift;
                shift += 13;
                index = next;
            } else {
                this.flags = (charAt << shift) | value;
                return;
            }
        }
    }

    @Override
    public final com.google.protobuf.MessageLite getKeyData() {
        return this.defaultInstance;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final String getInfo() {
        return this.info;
    }

    @Override
    public final int getFormat() {
        // Bit 0 set gives format 1; clear gives 2.
        return (this.flags & 1) != 1 ? 2 : 1;
    }

    @Override
    public final boolean isValid() {
        // Bit 1 alone decides validity, independent of bit 0.
        return (this.flags & 2) == 2;
    }
}

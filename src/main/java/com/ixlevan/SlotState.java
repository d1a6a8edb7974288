/*
 * Mutable holder for point slots and their bookkeeping. It starts with state 4, no slots or
 * current slot, and both lastIndex and mode set to -1.
 */
package com.ixlevan;

public final class SlotState implements PointHolder {
    public volatile int state;
    public int lastIndex;


    public ECPoint2[] slots;
    public ECPoint2[] pendingSlots;
    public ECPoint2 currentSlot;
    public int mode;

    public SlotState() {
        state = 4;
        lastIndex = -1;
        slots = null;
        pendingSlots = null;
        currentSlot = null;
        mode = -1;
    }
}

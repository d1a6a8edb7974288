package com.ixlevan;

/**
 * Builds the table ScalarMultiplier reads for a point and window width w: the odd multiples P,
 * 3P, ..., (2^(w - 1) - 1)P in slots, their negatives in pendingSlots, 2P in currentSlot and w in
 * mode; a table kept from before is reused when it is wide enough.
 */
public final class PrecomputeCallback implements PointMapper {
    public final int width;
    public final ECPoint2 point;
    public final ECCurve curve;

    public PrecomputeCallback(int width, ECPoint2 point, ECCurve curve) {
        this.width = width;
        this.point = point;
        this.curve = curve;
    }

    @Override
    public final PointHolder map(PointHolder existing) {
        int count = 1 << Math.max(0, width - 2);
        if (existing instanceof SlotState && ((SlotState) existing).mode >= width
                && ((SlotState) existing).slots != null && ((SlotState) existing).slots.length >= count) {
            return existing;
        }
        SlotState state = new SlotState();
        state.slots = new ECPoint2[count];
        state.pendingSlots = new ECPoint2[count];
        state.slots[0] = point.normalize();
        state.currentSlot = point.twice().normalize();
        for (int i = 1; i < count; ++i) {
            state.slots[i] = state.slots[i - 1].add(state.currentSlot).normalize();
        }
        for (int i = 0; i < count; ++i) {
            state.pendingSlots[i] = state.slots[i].negate();
        }
        state.mode = width;
        return state;
    }
}

/*
 * Defines four fixed security levels. Each pairs an id with a multiplier, a limit and the same
 * digest identifier, and all four are indexed by id in LEVELS_BY_ID. Ids run from 1 to 4,
 * multipliers double from 1 to 8, and limits fall from 265 to 34. wordBits is always 32.
 */
package com.ixlevan;

import java.util.HashMap;

public final class SecurityLevel {

    public static final SecurityLevel LEVEL_1, LEVEL_2, LEVEL_4, LEVEL_8;
    public static final HashMap<Object, SecurityLevel> LEVELS_BY_ID;

    static {
        CurveIdentifier curveIdentifier = DigestOids.digest;

        LEVEL_1 = new SecurityLevel(1, 1,  265, curveIdentifier);
        LEVEL_2 = new SecurityLevel(2, 2,  133, curveIdentifier);
        LEVEL_4 = new SecurityLevel(3, 4,  67,  curveIdentifier);
        LEVEL_8 = new SecurityLevel(4, 8, 34,  curveIdentifier);

        // Initialize map of levels by ID
        LEVELS_BY_ID = new HashMap<Object, SecurityLevel>() {{
            put(getId(LEVEL_1), LEVEL_1);
            put(getId(LEVEL_2), LEVEL_2);
            put(getId(LEVEL_4), LEVEL_4);
            put(getId(LEVEL_8), LEVEL_8);
        }};
    }

    public final int id;
    public final int multiplier;
    public final int limit;
    public final CurveIdentifier curveIdentifier;
    public final int wordBits;

    public SecurityLevel(int id, int multiplier, int limit, CurveIdentifier curveIdentifier) {
        this.id = id;
        this.wordBits = 32;
        this.multiplier = multiplier;
        this.limit = limit;
        this.curveIdentifier = curveIdentifier;
    }

    public static int getId(SecurityLevel key) {
        return key.id;
    }
}

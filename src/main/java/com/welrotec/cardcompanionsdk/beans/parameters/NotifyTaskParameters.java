/*
 * Bundles an Android Context, a TokenNotifyParameters and a url string behind getters and setters.
 * Each accessor steps two static counters shared by all instances, and setContext and both params
 * accessors throw when a counter has the wrong parity. The url accessors and getContext have no
 * check. From index 1 and seed 0, every completed call leaves the seed even and the index odd, so
 * calls that do not overlap never throw.
 */
package com.welrotec.cardcompanionsdk.beans.parameters;

import android.content.Context;

import app.nativebridge.StringTable;

public class NotifyTaskParameters {

    static {
        StringTable.register(NotifyTaskParameters.class, 282);
    }

    // Counters stepped on every accessor call
    private static int rotatingIndex = 1, rotatingSeed;
    private TokenNotifyParameters params;
    private Context context;
    private String url;

    public NotifyTaskParameters(Context context, TokenNotifyParameters params, String url) {
        this.context = context;
        this.params = params;
        this.url = url;
    }

    public String getUrl() {
        int step = rotatingSeed + 23;
        int wrapped = rotatingIndex = step % 128;
        int parity = step % 2;
        String value = url;
        int nextStep = wrapped + 41;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        int nextParity = nextStep % 2;
        return value;
    }

    public void setUrl(String url) {
        int base = rotatingIndex, step = base + 123, wrapped = step % 128;
        rotatingSeed = wrapped;
        int parity = step % 2;
        this.url = url;
        int nextStep = base + 73;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        int nextParity = nextStep % 2;
    }

    public Context getContext() {
        int step = rotatingIndex + 79, wrapped = rotatingSeed = step % 128;
        int parity = step % 2;
        Context value = context;
        int nextStep = wrapped + 17;
        int nextWrapped = nextStep % 128;
        rotatingIndex = nextWrapped;
        int nextParity = nextStep % 2;
        return value;
    }

    /**
     * Throws NullPointerException after the context is stored, when rotatingIndex is even; index 1
     * gives 102 and 114, both even, so it returns.
     */
    public void setContext(Context context) {
        int base = rotatingIndex, step = base + 101, wrapped = step % 128;
        rotatingSeed = wrapped;
        int parity = step % 2;
        this.context = context;
        if (parity != 0) {
            super.hashCode();
            throw null;
        }
        int nextStep = base + 113;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        if (nextStep % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Checks before reading: an odd rotatingSeed throws NullPointerException. Seed 0 gives index
     * 41, then 41 + 95 = 136, stored as 8, so the seed ends at 8.
     */
    public TokenNotifyParameters getParams() {
        int step = rotatingSeed + 41, wrapped = step % 128;
        rotatingIndex = wrapped;
        if (step % 2 == 0) {
            throw null;
        }
        TokenNotifyParameters value = params;
        int nextStep = wrapped + 95;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        if (nextStep % 2 != 0) {
            int trap = 32 / 0;
        }
        return value;
    }

    /**
     * Stores params before either check; seed 0 gives index 67 and then seed 84, while an odd seed
     * throws NullPointerException.
     */
    public void setParams(TokenNotifyParameters params) {
        int step = rotatingSeed + 67, wrapped = step % 128;
        rotatingIndex = wrapped;
        int parity = step % 2;
        this.params = params;
        if (parity == 0) {
            super.hashCode();
            throw null;
        }
        int nextStep = wrapped + 17;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        if (nextStep % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }
}

package com.ixlevan.encap.android.client.api;

/**
 * The type of action intended by an authentication token.
 */
public enum TokenPurpose {
    UNSET_PURPOSE,
    ADD_OR_UPDATE_RECOVERY,
    DELETE_RECOVERY;

    /**
     * Returns the constant names in declaration order as a new array on every call. The enum does
     * not override toString, so these are the plain names.
     */
    public static String[] getValues(){
        TokenPurpose[] values = TokenPurpose.values();
        String[] s = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            s[i] = values[i].toString();
        }
        return s;
    }
}

/*
 * Exposes a loaded input configuration as activation code settings. setInputConfig must come
 * first, since the getters and toString dereference it and throw NullPointerException while it is
 * null.
 */
package com.ixlevan.encap.android.client.api;

import app.nativebridge.StringTable;

/**
 * Result object for the load configuration call.
 * Holds the activation code length and input type.
 */
public class LoadConfigResult extends Result {
    private InputConfig inputConfig;

    public InputType getActivationCodeInputType() {
        return inputConfig.getInputType();
    }

    /**
     * The minimum length stands for the code length; the maximum length is not read here.
     */
    public int getActivationCodeLength() {
        return inputConfig.getMinLength();
    }

    @Override
    public String toString() {
        return getClass().getName() + StringTable.get(5306) + getActivationCodeLength() + StringTable.get(5307) +
                getActivationCodeInputType() + StringTable.get(5308);
    }

    public InputConfig getInputConfig() {
        return inputConfig;
    }

    public void setInputConfig(InputConfig inputConfig) {
        this.inputConfig = inputConfig;
    }
}

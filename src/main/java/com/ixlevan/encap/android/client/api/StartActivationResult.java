/*
 * Adds the activation auth methods to the start result and reads PIN limits and type from the
 * inherited input configuration. The PIN getters and toString need that configuration to be
 * non-null, or they throw NullPointerException.
 */
package com.ixlevan.encap.android.client.api;

import app.nativebridge.StringTable;

import java.util.List;

/**
 * Result object for the start activation call.
 */
public class StartActivationResult extends StartResult {
    private List<AuthMethod> authMethodsForActivation;

    public int getMaxPinCodeLength() {
        return super.getInputConfig().getMaxLength();
    }

    public int getMinPinCodeLength() {
        return super.getInputConfig().getMinLength();
    }

    public InputType getPinCodeType() {
        return super.getInputConfig().getInputType();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getName());
        sb.append(StringTable.get(980));
        sb.append(this.getMinPinCodeLength());
        sb.append(StringTable.get(981));
        sb.append(this.getMaxPinCodeLength());
        sb.append(StringTable.get(982));
        sb.append(this.getPinCodeType());
        sb.append(StringTable.get(983));
        // Both lists are appended through their own toString, so a null list shows as null instead
        // of throwing.
        sb.append(this.getAuthMethodsForActivation());
        sb.append(StringTable.get(984));
        sb.append(this.getServerConfiguredAuthMethods());
        sb.append(StringTable.get(985));
        return sb.toString();
    }

    public List<AuthMethod> getAuthMethodsForActivation() {
        return authMethodsForActivation;
    }

    public void setAuthMethodsForActivation(List<AuthMethod> authMethodsForActivation) {
        // The list is stored by reference, so later changes made by the caller show up in this
        // result.
        this.authMethodsForActivation = authMethodsForActivation;
    }
}

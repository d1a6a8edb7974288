/*
 * Extends the authentication start result with the list of methods offered for activation, and
 * folds that list into equality, hashing and the text form on top of what the parent classes
 * already cover. Callers build it empty and fill the list through the setter.
 */
package com.ixlevan.encap.android.client.api;

import app.nativebridge.StringTable;

import com.ixlevan.ContextData;

import java.util.List;

/**
 * Authentication start result that also carries the methods offered for activation. No constructor
 * takes a context, so it always starts from an all-null ContextData.
 */
public class StartAddOrUpdateResult extends StartAuthenticationResult {


    private List<AuthMethod> authMethodsForActivation;

    public StartAddOrUpdateResult() {
        super(new ContextData(null,null,null));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof StartAddOrUpdateResult)) return false;

        StartAddOrUpdateResult that = (StartAddOrUpdateResult) o;

        // Two null lists match, a null list never matches a non-null one, and a non-null list is
        // compared by List.equals.
        if (authMethodsForActivation == null && that.getAuthMethodsForActivation() != null) return false;
        if (authMethodsForActivation != null && !authMethodsForActivation.equals(that.getAuthMethodsForActivation())) return false;

        // StartAuthenticationResult has no equals of its own, so this lands in StartResult.equals,
        // which compares input config, server-configured methods and registration id.
        return super.equals(that);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        if(authMethodsForActivation != null){
            result = (result * authMethodsForActivation.hashCode());
        }else{
            // With no activation list the parent hash is multiplied by itself: a parent hash of
            // 3007 gives 9042049, and larger values wrap around in int arithmetic.
            result = result * super.hashCode();
        }

        return result;
    }

    @Override
    public CharSequence membersToString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.membersToString());
        builder.append(StringTable.get(5726)).append(getAuthMethodsForActivation());
        builder.append(StringTable.get(5727)).append(getServerConfiguredAuthMethods());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName()).append(StringTable.get(5728));
        builder.append(membersToString()).append(StringTable.get(5729));
        return builder.toString();
    }

    public List<AuthMethod> getAuthMethodsForActivation() {
        return authMethodsForActivation;
    }

    public void setAuthMethodsForActivation(List<AuthMethod> authMethodsForActivation) {
        this.authMethodsForActivation = authMethodsForActivation;
    }
}

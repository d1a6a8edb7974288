/*
 * Base start result holding the input config, a registration id and the server-configured methods,
 * with equals and hashCode over exactly those three fields. Subclasses add their own fields and
 * chain to these methods, and the authentication result reads its PIN limits and type from the
 * input config kept here.
 */
package com.ixlevan.encap.android.client.api;

import app.nativebridge.StringTable;

import java.io.Serializable;
import java.util.List;

public class StartResult extends Result implements Serializable {

    private InputConfig inputConfig;

    private String registrationId;

    private List<AuthMethod> serverConfiguredAuthMethods;

    public StartResult(){

    }

    /**
     * Indicates whether some other {@link Object} is "equal to" this one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof StartResult)) return false;

        StartResult that = (StartResult) o;

        // Each field follows one rule: both null is equal, one null is not, and otherwise the
        // field's own equals decides; the other side is read through its getters.
        if (inputConfig == null && that.getInputConfig() != null) return false;
        if (inputConfig != null && !inputConfig.equals(that.getInputConfig())) return false;

        if (serverConfiguredAuthMethods == null && that.getServerConfiguredAuthMethods() != null) return false;
        if (serverConfiguredAuthMethods != null && !serverConfiguredAuthMethods.equals(that.getServerConfiguredAuthMethods())) return false;

        if (registrationId == null && that.getRegistrationId() != null) return false;
        if (registrationId != null && !registrationId.equals(that.getRegistrationId())) return false;

        return true;
    }

    /**
     * Subclasses that define membersToString override this again, so this form only appears for
     * results that do not.
     */
    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName());
        builder.append(StringTable.get(8892));
        builder.append(serverConfiguredAuthMethods);
        builder.append(StringTable.get(8893)).append(inputConfig);
        builder.append(StringTable.get(8894)).append(registrationId);
        builder.append(StringTable.get(8895));
        return builder.toString();
    }

    /**
     * Returns a hashcode for this {@link Object}.
     */
    @Override
    public int hashCode() {
        // Starts at 31 and multiplies by the hash of each non-null field: with only registrationId
        // set to "a" (hash 97) the result is 3007, with no fields set it stays 31, and a field
        // hashing to 0 makes the whole result 0.
        int result = 31;
        if(inputConfig != null){
            result = (result * inputConfig.hashCode());
        }
        if(serverConfiguredAuthMethods != null){
            result = (result * serverConfiguredAuthMethods.hashCode());
        }
        if(registrationId != null){
            result = (result * registrationId.hashCode());
        }
        return result;
    }

    public InputConfig getInputConfig() {
        return inputConfig;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public List<AuthMethod> getServerConfiguredAuthMethods() {
        return serverConfiguredAuthMethods;
    }

    public void setInputConfig(InputConfig inputConfig) {
        this.inputConfig = inputConfig;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setServerConfiguredAuthMethods(List<AuthMethod> serverConfiguredAuthMethods) {
        this.serverConfiguredAuthMethods = serverConfiguredAuthMethods;
    }
}

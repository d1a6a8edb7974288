/*
 * Declares reading the enabled risk parameters and switching one on or off; the enum has a single
 * constant, IS_ROOT_AVAILABLE.
 */
package com.ixlevan.encap.android.client.api;

public interface DeviceStatusController {
    RiskParameterServerConfig getEnabledRiskParameters();

    void setRiskParameter(RiskParameter riskParameter, boolean enabled);

    public static enum RiskParameter {
        IS_ROOT_AVAILABLE;

    }

}

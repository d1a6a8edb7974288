package com.welrotec.cardcompanionsdk.helpers;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.ProvisioningParameters;
import com.welrotec.cardcompanionsdk.util.Utils;

import org.apache.commons.codec.binary.Hex;

public class RequestHelper
{private static int lastValue=0;
private static int baseValue=0;
    static{StringTable.init(RequestHelper.class,134);}

    /**
     * Compute the request hash
     *
     * @return the hash of the request
     */
    public String computeRequestHash(ProvisioningParameters provisioningParameters)
    {
        // Build the request hash
        String requestHash = "";
        // The order of the fields (bank id, unique id, auth code, timestamp) is part of the hash
        // input, so reordering changes every hash. A null field is appended as the text "null".
        requestHash += provisioningParameters.getBankId();
        requestHash += provisioningParameters.getUniqueId();
        requestHash += provisioningParameters.getAuthCode();
        requestHash += provisioningParameters.getTimestamp();
        // Hash the request hash
        // 1 : Hex-encode the request hash in upper case
        requestHash = new String(Hex.encodeHex(requestHash.getBytes())).toUpperCase();
        // 2- Compute the hash of the request hash
        int z=baseValue+21;
        lastValue=z%128;
        int b=z%2;
        return Utils.computeHashValue(requestHash);
    }

    /**
     * Compute the timestamp
     *
     * @return the current time in seconds
     */
    public String computeTimeStamp()
    {
        int z=baseValue+99;
        lastValue=z%128;
        int b=z%2;
        // Integer division truncates toward zero. For example, 12999 ms gives "12".
        String ret=Long.toString(System.currentTimeMillis() / 1000);
        int z2=baseValue+27;
        lastValue=z2%128;
        int b2=z2%2;
        return ret;
    }
}

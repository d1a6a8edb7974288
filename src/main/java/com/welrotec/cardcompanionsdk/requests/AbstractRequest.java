/*
 * Base for request classes typed by a parameters class and a response class. It offers one helper
 * that writes an ErrorsEnum entry onto a response and another that starts a URL-encoded body from
 * the bank id and unique id.
 */
package com.welrotec.cardcompanionsdk.requests;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.beans.parameters.AbstractParameters;
import com.welrotec.cardcompanionsdk.beans.response.AbstractResponse;
import com.welrotec.cardcompanionsdk.enums.ErrorsEnum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class AbstractRequest<T extends AbstractParameters, U extends AbstractResponse>
{
private static int lastValue;
private static int baseValue = 1;
    static{StringTable.init(AbstractRequest.class,133);}

    /**
     * Sets the code and message on the given response in place and hands back that same object.
     */
    protected U buildErrorResponse(U response, ErrorsEnum ee)
    {int z=baseValue+53;
        lastValue=z%128;
        if(z%2!=0){
            response.setErrorCode(ee.getErrorCode());
            response.setErrorMessage(ee.getErrorMessage());
throw null;
        }
        response.setErrorCode(ee.getErrorCode());
        response.setErrorMessage(ee.getErrorMessage());
        int z2=lastValue+57;
        baseValue=z2%128;
        int b2=z2%2;
        return response;
    }

    protected String buildRequestParameters(T parameter) throws UnsupportedEncodingException
    {
        // The prefix, the separator and the encoding name all come from the string table, and each
        // value is URL-encoded with that encoding.
        StringBuilder sb = new StringBuilder(StringTable.lookup(6800));
        String encoding = StringTable.lookup(6801);
        sb.append(URLEncoder.encode(parameter.getBankId(), encoding));
        sb.append(StringTable.lookup(6802));
        sb.append(URLEncoder.encode(parameter.getUniqueId(), encoding));
        int z=lastValue+17;
           baseValue=z%128;
        if(z%2==0){throw null;}
        return sb.toString();
    }
}

/*
 * Holds what an offline authentication needs: a challenge, an OTP length and content bytes that
 * replace the parent's context content for every inherited reader. Its own membersToString does
 * not call the parent's and decodes the content as UTF-8, so setContent must be called before
 * getContext or toString.
 */
package com.ixlevan.encap.android.client.api;

import app.nativebridge.StringTable;

import com.ixlevan.ContextData;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Keeps its own content array and overrides getContextContent, so the all-null ContextData from
 * the constructor is never read for content.
 */
public class StartOfflineAuthenticationResult extends StartAuthenticationResult {


    private byte[] challenge;

    private byte[] content;

    private int otpLength;

    public StartOfflineAuthenticationResult() {
        super(new ContextData(null,null,null));
    }

    public String getContext() {
        return new String(getContextContent(), StandardCharsets.UTF_8);
    }

    @Override
    public CharSequence membersToString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(StringTable.get(696)).append(getAuthMethodsForAuthentication());
        buffer.append(StringTable.get(697)).append(getMinPinCodeLength());
        buffer.append(StringTable.get(698)).append(getMaxPinCodeLength());
        buffer.append(StringTable.get(699)).append(getPinCodeType());
        buffer.append(StringTable.get(700)).append(getContext());
        buffer.append(StringTable.get(701)).append(Arrays.toString(challenge));
        buffer.append(StringTable.get(702)).append(otpLength);

        return buffer;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setOtpLength(Integer length){
        otpLength = length;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    /**
     * Inherited hasContextContent and getContextContentAsString call this override, so they see
     * this array rather than the null content of the constructor's ContextData.
     */
    @Override
    public byte[] getContextContent() {
        return content;
    }

    public int getOtpLength() {
        return otpLength;
    }

    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}

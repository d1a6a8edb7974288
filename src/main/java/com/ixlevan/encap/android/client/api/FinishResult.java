package com.ixlevan.encap.android.client.api;

import app.nativebridge.StringTable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * Base result object for the finish API calls.
 */
public class FinishResult extends Result implements Serializable {

    /**
     * Each constant carries its own number, and the numbers are not contiguous. SAML_TOKEN has
     * ordinal 1 but number 3, so the ordinal cannot stand in for responseTypeNumber.
     */
    public enum ResponseType {
        MESSAGE(0),
        SAML_TOKEN(3);

        final int responseTypeNumber;

        ResponseType(int responseTypeNumber) {
            this.responseTypeNumber = responseTypeNumber;
        }
    }

    /**
     * Only lastAttempt and responseType have setters that are not deprecated. The other three
     * fields back deprecated accessors.
     */
    private Date lastAttempt;
    private byte[] responseContent;
    private String responseMimeType;
    private String responseTitle;
    private ResponseType responseType;

    /**
     * Compares only lastAttempt, responseContent and responseType, so mime type and title never
     * affect equality. For lastAttempt and responseType, an unset value matches only another unset
     * value.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (other == null) { return false; }
        if (!(other instanceof FinishResult)) { return false; }
        FinishResult that = (FinishResult) other;

        if (this.lastAttempt == null && that.getLastAttempt() != null) { return false; }
        if (this.lastAttempt != null && !this.lastAttempt.equals(that.getLastAttempt())) { return false; }
        if (this.responseContent == null && that.getResponseContent() != null) { return false; }
        if (this.responseContent != null && !new String(this.responseContent).equals(that.getResponseContent())) { return false; }
        if (this.responseType == null && that.getResponseType() != null) { return false; }
        if (this.responseType != null && !this.responseType.equals(that.getResponseType())) { return false; }
        return true;
    }

    /**
     * This call is deprecated.
     * {@link FinishTokenResult#getEncapToken()}
     * @deprecated Do not use.
     * @return The response content.
     */
    @Deprecated
    public CharSequence getResponseContent() {
        // Decodes the bytes with the platform default charset and builds a new String on every
        // call.
        return this.responseContent == null ? null : new String(this.responseContent);
    }

    /**
     * This call is deprecated.
     * {@link FinishTokenResult#getEncapToken()}
     * @deprecated Do not use.
     * @return Boolean indicating whether the class has any response content or not.
     */
    @Deprecated
    public boolean hasResponseContent() {
        // An empty array counts as no content, the same as null.
        return this.responseContent != null && this.responseContent.length > 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getName());
        sb.append(StringTable.get(7243));

        // The last-attempt part is written only when a date is set. It gets an extra separator
        // only when a content part follows it.
        if (this.hasLastAttempt()) {
            sb.append(StringTable.get(7244));
            sb.append(this.lastAttempt);
            if (this.hasResponseContent()) {
                sb.append(StringTable.get(7245));
            }
        }
        // Writes the full content, decoded as text, together with its byte length and response
        // type.
        if (this.hasResponseContent()) {
            sb.append(StringTable.get(7247));
            sb.append(this.responseType);
            sb.append(StringTable.get(7248));
            sb.append(this.responseContent.length);
            sb.append(StringTable.get(7249));
            sb.append(this.getResponseContent());
            sb.append(StringTable.get(7246));
        }

        // Always appended, so the output ends with this entry even when both sections above are
        // skipped.
        sb.append(StringTable.get(7246));
        return sb.toString();
    }

    /**
     * Uses the same three fields that equals compares. A null field leaves the running value
     * unchanged.
     */
    @Override
    public int hashCode() {
        int result = 31;
        if (this.lastAttempt != null) { result = 31 * this.lastAttempt.hashCode(); }
        if (this.responseContent != null) { result *= Arrays.hashCode(this.responseContent); }
        if (this.responseType != null) { result *= this.responseType.hashCode(); }
        return result;
    }

    /**
     * Returns the date of the last attempt.
     * @return Date object for the last recorded attempt or null if none is set
     */
    public Date getLastAttempt() {
        return this.lastAttempt;
    }

    /**
     * The raw response as bytes.
     * {@link FinishTokenResult#getEncapToken()}
     * @deprecated  Do not use.
     * @return The response content as byte[].
     */
    @Deprecated
    public byte[] getResponseContentAsBytes() {
        // Returns the stored array itself, so changes made by the caller show through this result.
        return this.responseContent;
    }

    /**
     * This call is deprecated.
     * {@link FinishTokenResult#getEncapToken()}
     * @deprecated Do not use.
     * @return Response mime type string
     */
    @Deprecated
    public String getResponseMimeType() {
        return this.responseMimeType;
    }

    /**
     * This call is deprecated.
     * {@link FinishTokenResult#getEncapToken()}
     * @deprecated Do not use.
     * @return The response title string
     */
    @Deprecated
    public String getResponseTitle() {
        return this.responseTitle;
    }

    /**
     * Retrieve the type of response.
     * @return The ResponseType enum
     */
    public ResponseType getResponseType() {
        return this.responseType;
    }

    /**
     * Returns boolean indicating if The last attempt value is initialized.
     * @return LastAttempt value is initialized.
     */
    public boolean hasLastAttempt() {
        return this.lastAttempt != null;
    }

    /**
     * Sets the last attempt value.
     * @param lastAttempt Last attempt value
     */
    public void setLastAttempt(Date lastAttempt) {
        this.lastAttempt = lastAttempt;
    }

    /**
     * Sets the response content value as a byte array.
     * @param content Byte array of response content
     */
    @Deprecated
    public void setResponseContent(byte[] content) {
        // Stores the caller's array reference without copying it, and null is accepted.
        this.responseContent = content;
    }

    /**
     * Sets the response mime type.
     * @param responseMimeType MimeType value
     */
    @Deprecated
    public void setResponseMimeType(String responseMimeType) {
        this.responseMimeType = responseMimeType;
    }

    /**
     * Sets the response title.
     * @param responseTitle response title value
     */
    @Deprecated
    public void setResponseTitle(String responseTitle) {
        this.responseTitle = responseTitle;
    }

    /**
     * Sets the response type.
     * @param responseType {@link ResponseType} value
     */
    public void setResponseType(ResponseType responseType) {
        this.responseType = responseType;
    }
}

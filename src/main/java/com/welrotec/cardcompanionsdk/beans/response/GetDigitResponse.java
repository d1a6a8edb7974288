/*
 * Pairs a Bitmap with an error code and has no setters, so both values are fixed when the object
 * is built.
 */
package com.welrotec.cardcompanionsdk.beans.response;

import android.graphics.Bitmap;

import app.nativebridge.StringTable;

public class GetDigitResponse {

    // Registers this class with the native string table.
    static {
        StringTable.register(GetDigitResponse.class, 396);
    }

    private Bitmap bitmap;
    private String errorCode;

    public GetDigitResponse(Bitmap bitmap, String errorCode) {
        this.bitmap = bitmap;
        this.errorCode = errorCode;
    }

    /**
     * The bitmap stays null here, so getBitmap returns null for objects built with this
     * constructor.
     */
    public GetDigitResponse(String errorCode) {
        this.errorCode = errorCode;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getErrorCode() {
        return this.errorCode;
    }
}

package com.ixlevan;

import app.nativebridge.StringTable;

import java.util.HashMap;
import java.util.Objects;

public class RequestBuilder
{
    public final HashMap fields;

    /**
     * identifier and primaryText go through toString and throw NullPointerException when null. The
     * other two texts are stored as their text, a null as null. The stored value is added only when deviceStore has
     * one.
     */
    public RequestBuilder(CharSequence primaryText, String identifier, CharSequence secondaryText, CharSequence tertiaryText, DeviceStore deviceStore) {
        this.fields = new HashMap();
        QueryStrings.addToMultiMap(this.fields, StringConstants.identifierKey, identifier.toString());
        QueryStrings.addToMultiMap(this.fields, StringConstants.primaryTextKey, primaryText.toString());
        QueryStrings.addToMultiMap(this.fields, StringConstants.fixedValueKey, StringTable.decode(3387));
        QueryStrings.addToMultiMap(this.fields, StringConstants.secondaryTextKey, Objects.toString(secondaryText, null));
        QueryStrings.addToMultiMap(this.fields, StringConstants.tertiaryTextKey, Objects.toString(tertiaryText, null));
        if (deviceStore.hasValue()) {
            QueryStrings.addToMultiMap(this.fields, StringConstants.storedValueKey, deviceStore.getValue());
        }
    }
}

package com.ixlevan;

import app.nativebridge.StringTable;

import java.util.HashMap;

public class RequestBuilder
{
    public final HashMap fields;

    /**
     * identifier and primaryText go through toString and throw NullPointerException when null. The
     * other two texts are stored as given. The stored value is added only when deviceStore has
     * one.
     */
    public RequestBuilder(CharSequence primaryText, String identifier, CharSequence secondaryText, CharSequence tertiaryText, DeviceStore deviceStore) {
        this.fields = new HashMap();
        MapUtil.put(this.fields, StringConstants.identifierKey, identifier.toString());
        MapUtil.put(this.fields, StringConstants.primaryTextKey, primaryText.toString());
        MapUtil.put(this.fields, StringConstants.fixedValueKey, StringTable.decode(3387));
        MapUtil.put(this.fields, StringConstants.secondaryTextKey, secondaryText);
        MapUtil.put(this.fields, StringConstants.tertiaryTextKey, tertiaryText);
        if (deviceStore.hasValue()) {
            MapUtil.put(this.fields, StringConstants.storedValueKey, deviceStore.getValue());
        }
    }
}

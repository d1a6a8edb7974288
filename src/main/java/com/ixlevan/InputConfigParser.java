/*
 * Builds an InputConfig from three properties: an input type name and the minimum and maximum
 * lengths.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.InputConfig;
import com.ixlevan.encap.android.client.api.InputType;

import java.util.Properties;

/**
 * Reads an input configuration (its input type name and length bounds) from stored properties.
 */
public final class InputConfigParser {

    public static InputConfig parse(Properties properties) {
        InputConfig inputConfig = new InputConfig();
        inputConfig.setInputType(InputType.create(properties.getProperty(StringConstants.SCOPE_PROPERTY)));
        // Integer.parseInt throws NumberFormatException when either length property is missing or
        // is not a decimal integer, so the whole parse fails.
        inputConfig.setMinLength(Integer.parseInt(properties.getProperty(StringConstants.TYPE_PROPERTY)));
        inputConfig.setMaxLength(Integer.parseInt(properties.getProperty(StringConstants.FLAGS_PROPERTY)));
        return inputConfig;
    }
}

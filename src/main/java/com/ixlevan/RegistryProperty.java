package com.ixlevan;

/**
 * The name of a property the registry publishes.
 */
public final class RegistryProperty {
    public final String name;

    public RegistryProperty(String name) {
        this.name = name;
    }
}

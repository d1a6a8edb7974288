/*
 * Parameter type carrying a name that is fixed at construction.
 */
package com.ixlevan;

public class NamedParameter extends ParamsBase {
    public final String name;

    public NamedParameter(String name, boolean flag) {
        this.name = name;
    }
}

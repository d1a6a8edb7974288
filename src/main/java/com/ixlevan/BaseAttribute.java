/*
 * Abstract base for named attributes: subclasses supply getValue and validate, hasValue is true
 * whenever getValue returns non-null, and both acceptVisitor overloads return false unless
 * overridden.
 */
package com.ixlevan;

public abstract class BaseAttribute {

    public final String name;
    public boolean dirty;

    public BaseAttribute(String name) {
        this.name = name;
        this.dirty = false;
    }

    public abstract String getValue();

    public abstract void validate();

    public boolean hasValue() {
        return getValue() != null;
    }

    public boolean isExtensible() {
        // Any subclass that also implements ErrorCodeProvider reports itself as not extensible.
        return !(this instanceof ErrorCodeProvider);
    }

    public boolean acceptVisitor(SettingsRecord commandVisitor) {

        return false;
    }

    public boolean acceptVisitor(Command commandVisitor) {

        return false;
    }
 }

package com.ixlevan;

/**
 * An attribute whose value comes from a supplier: validate asks the supplier again and keeps its
 * answer, which getValue reports (null before the first validate, or when the supplier has none).
 */
public class ProviderBase extends BaseAttribute {

    public interface ValueSupplier {
        String get();
    }

    public final ValueSupplier supplier;
    public String value;

    public ProviderBase(String name, ValueSupplier supplier) {
        super(name);
        this.supplier = supplier;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void validate() {
        value = supplier.get();
    }
}

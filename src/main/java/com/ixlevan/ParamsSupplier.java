package com.ixlevan;

/**
 * The Base Params Supplier.
 */
public interface ParamsSupplier {

    /**
     * Implementations decide whether repeated calls return the same holder.
     */
    DomainParameters2 supply();

}

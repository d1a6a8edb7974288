package com.ixlevan;

import java.io.IOException;

/**
 * Produces the value a TaggedEncoder annotates, for a given tag number and tagging mode.
 */
public interface TaggedValueEncoder {
    EncodableValue encode(int tagNumber, boolean explicit) throws IOException;
}

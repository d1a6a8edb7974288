package com.ixlevan;

import java.io.IOException;

/**
 * Gives the items of an encoded stream one at a time; null once the stream has no more.
 */
public interface ItemSource {
    Item next() throws IOException;
}

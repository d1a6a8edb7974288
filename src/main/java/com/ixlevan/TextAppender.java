/*
 * Single-method interface: append text, get a StringBuilder back.
 */
package com.ixlevan;

public interface TextAppender
{
    StringBuilder append(CharSequence text);
}

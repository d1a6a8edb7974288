/*
 * Empty generic marker interface; its type parameter names a message type.
 */
package com.ixlevan;

public interface MessageTypeMarker<MessageType> {}

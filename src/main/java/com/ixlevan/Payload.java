package com.ixlevan;

/**
 * The object a Holder wraps; its callers only create it, so it carries no state.
 */
public final class Payload {
}

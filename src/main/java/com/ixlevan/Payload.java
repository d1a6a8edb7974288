package com.ixlevan;

/**
 * The value a Holder wraps. Its one caller (CredentialResult's parser) only constructs it, so it
 * has no members.
 */
public final class Payload {
}

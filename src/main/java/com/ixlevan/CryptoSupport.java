package com.ixlevan;

/** One of CryptoHelper's parts, held without members. */
public final class CryptoSupport {
}

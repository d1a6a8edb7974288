package com.ixlevan;

/** One of CryptoHelper's parts; nothing reads it yet, so it holds no members. */
public final class CryptoStore {
}

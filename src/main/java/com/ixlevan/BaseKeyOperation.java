package com.ixlevan;

/** The base of CryptoHelper's key operations (KeystoreGcmCipher); it holds no state of its own. */
public class BaseKeyOperation {
}

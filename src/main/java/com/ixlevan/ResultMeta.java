package com.ixlevan;

/**
 * Describes what a session result is about (the authentication target); carried by ResultBase.
 */
public class ResultMeta {
}

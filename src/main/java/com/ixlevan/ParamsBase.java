package com.ixlevan;

/**
 * Empty base implementing CipherParameters, extended by KeyParameters.
 */
public class ParamsBase implements CipherParameters {}

package com.ixlevan;

/**
 * Empty base implementing KeyMaterial, extended by KeyParameters.
 */
public class ParamsBase implements KeyMaterial {}

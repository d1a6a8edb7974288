package com.ixlevan;

/**
 * Empty base implementing Marker2, extended by KeyParameters.
 */
public class ParamsBase implements Marker2 {}

package com.ixlevan;

/**
 * Data a curve keeps for a point between computations (precomputed tables and the like).
 */
public interface PointHolder {
}

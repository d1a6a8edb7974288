package com.ixlevan;

/**
 * Computes what a curve keeps for a point, given what it kept before (null at first).
 */
public interface PointMapper {
    PointHolder map(PointHolder existing);
}

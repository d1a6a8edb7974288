package com.ixlevan;

/**
 * DeviceInfoCollector's maker of location lookups: startSession builds each LocationGeocoder
 * itself, so this holds no members.
 */
public final class SessionFactory {
}

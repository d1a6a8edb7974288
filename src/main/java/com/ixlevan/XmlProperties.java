package com.ixlevan;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

// Properties read from their XML form (java.util.Properties' XML format); text that is not such a
// document fails with IllegalArgumentException.
public final class XmlProperties extends Properties {
    public String tweak;
    public String xml;
    // Fields that mirror entries the builders put (each value goes in twice: entry and field).
    public String name;
    public int type;
    public int flags;
    public String scope;
    public String model;
    public int sdkLevel;
    public int patchLevel;
    public String formFactor;

    public XmlProperties() {
    }

    public XmlProperties(String xml) {
        try {
            loadFromXML(new ByteArrayInputStream(xml.getBytes()));
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}

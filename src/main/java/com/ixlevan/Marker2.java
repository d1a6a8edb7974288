package com.ixlevan;

public interface Marker2 {
}

/*
 * Adapts protobuf-lite MapFieldLite objects to the MapFieldSchema interface. Each Object argument
 * is cast to MapFieldLite or MapEntryLite, so any other type fails with ClassCastException.
 * Mutability is tracked by the map itself: toImmutable freezes it in place, while mergeFrom swaps
 * a frozen destination for a mutable copy, so callers must keep the map that mergeFrom returns.
 */
package com.ixlevan;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;

public final class MapFieldOperations implements MapFieldSchema {

    @Override
    public boolean isImmutable(Object mapField) {
        return !((MapFieldLite) mapField).isMutable();
    }

    /**
     * Returns the same object without checking mutability or copying.
     */
    @Override
    public MapFieldLite forMutableMap(Object mapField) {
        return (MapFieldLite) mapField;
    }

    @Override
    public Object toImmutable(Object mapField) {
        ((MapFieldLite) mapField).makeImmutable();
        return mapField;
    }

    @Override
    public void ensureMutable(Object sourceMapEntry) {
        ((MapEntryLite) sourceMapEntry).getClass();
    }

    @Override
    public MapFieldLite toMap(Object mapField) {
        return (MapFieldLite) mapField;
    }

    @Override
    public MapFieldLite newMapField() {
        // The shared empty instance is copied so later puts never touch it.
        MapFieldLite emptyMap = MapFieldLite.emptyMapField();
        return emptyMap.mutableCopy();
    }

    @Override
    public MapFieldLite mergeFrom(Object destMapField, Object sourceMapField) {
        MapFieldLite destMap = (MapFieldLite) destMapField;
        AbstractMap sourceMap = (MapFieldLite) sourceMapField;
        // An empty source leaves the destination untouched and returns it as is, even if it is
        // frozen.
        if (!sourceMap.isEmpty()) {
            if (!destMap.isMutable()) {
                if (destMap.isEmpty()) {
                    destMap = destMap.mutableCopy();
                } else {
                    destMap = destMap.mutableCopy();
                }
            }
            if (!destMap.isMutable()) {
                throw new UnsupportedOperationException();
            }
            if (!sourceMap.isEmpty()) {
                // putAll replaces values for keys already present, so the source wins on duplicate
                // keys.
                destMap.putAll(sourceMap);
            }
        }
        return destMap;
    }

    @Override
    public int getSerializedSize(int fieldNumber, Object mapField, Object defaultEntry) {
        MapFieldLite map = (MapFieldLite) mapField;
        MapEntryLite entryLite = (MapEntryLite) defaultEntry;
        // Sums computeMessageSize over every entry under fieldNumber; an empty map costs 0 bytes.
        if (!map.isEmpty()) {
            int size = 0;
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                size += entryLite.computeMessageSize(fieldNumber, entry.getKey(), entry.getValue());
            }
            return size;
        }
        return 0;
    }
}

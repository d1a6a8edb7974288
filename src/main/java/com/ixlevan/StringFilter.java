/*
 * Filters an array of names against five StringTable patterns while keeping input order. A name is
 * dropped if it starts with the first pattern, contains any of the next three, or equals the last;
 * otherwise it is kept.
 */
package com.ixlevan;

import java.util.ArrayList;

public final class StringFilter {
  public StringFilter(String[] values) {
    filterNames(values);
  }

  // Keeps only the names that match none of the excluded patterns.
  public static String[] filterNames(String[] names) {
    ArrayList<String> validNames = new ArrayList<String>();
    // A null array or a null element throws NullPointerException, and an empty array yields an
    // empty array.
    for (String name : names) {
      if (!name.startsWith(app.nativebridge.StringTable.a(2994))
          && !name.contains(app.nativebridge.StringTable.a(2995))
          && !name.contains(app.nativebridge.StringTable.a(2996))
          && !name.contains(app.nativebridge.StringTable.a(2997))
          && !name.equals(app.nativebridge.StringTable.a(2998))) {
        validNames.add(name);
      }
    }
    // The array is sized exactly, so toArray fills it instead of allocating a new one.
    String[] result = new String[validNames.size()];
    validNames.toArray(result);
    return result;
  }
}

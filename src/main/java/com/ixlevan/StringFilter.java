package com.ixlevan;

import java.util.ArrayList;

public final class StringFilter {
  public StringFilter(String[] values) {
    filterNames(values);
  }

  // Keeps only the names that match none of the excluded patterns.
  public static String[] filterNames(String[] names) {
    ArrayList<String> validNames = new ArrayList<String>();
    for (String name : names) {
      if (!name.startsWith(cbvcp.t.a(2994))
          && !name.contains(cbvcp.t.a(2995))
          && !name.contains(cbvcp.t.a(2996))
          && !name.contains(cbvcp.t.a(2997))
          && !name.equals(cbvcp.t.a(2998))) {
        validNames.add(name);
      }
    }
    String[] result = new String[validNames.size()];
    validNames.toArray(result);
    return result;
  }
}

package com.ixlevan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import com.google.protobuf.Internal;

public final class ProtoEnumUtils {

  /**
   * Collects the values of the enum constants named like the entries of both lists.
   * Entries without a matching constant are skipped.
   */
  public static HashSet mergeEnumValues(
          Internal.ListAdapter jsonArray, Internal.ListAdapter secKeyInfo) {
    // Names without a matching constant make valueOf throw IllegalArgumentException, and they are
    // skipped. Keys and algorithm values share one set, so equal numbers from either list end up
    // as one entry.
    HashSet result = new HashSet<>();
    ArrayList attributList = new ArrayList<>();
    for (DeviceAttributes.DeviceAttribute account
            : (Internal.ListAdapter<?, DeviceAttributes.DeviceAttribute>) jsonArray) {
      try {
        attributList.add(IntegrityCheck.valueOf(account.name()).key);
      } catch (IllegalArgumentException e) {
        continue;
      }
    }
    result.addAll(attributList);
    ArrayList algorithmList = new ArrayList<>();
    for (DeviceData.DataAttribute account
            : (Internal.ListAdapter<?, DeviceData.DataAttribute>) secKeyInfo) {
      try {
        algorithmList.add(DeviceData.DataAttribute.valueOf(account.name()).value);
      } catch (IllegalArgumentException e) {
        continue;
      }
    }
    result.addAll(algorithmList);
    return result;
  }

  /**
   * Null gives false. Boolean.valueOf gives true only for "true" in any letter case.
   */
  public static Boolean parseBoolean(String value) {
    if (value != null) {
      try {
        return Boolean.valueOf(value);
      } catch (NumberFormatException e) {
        return false;
      }
    }
    return false;
  }

  /**
   * @param hashMap       -  attributes by name
   * @param attributeName -  name of the attribute to check
   * @return true if the attribute is flagged and has a name
   */
  public static boolean isFlagSet(HashMap hashMap, String attributeName) {
    // A name that is not in the map throws NullPointerException instead of returning false.
    return (((BaseAttribute) hashMap.get(attributeName)).dirty
            && (((BaseAttribute) hashMap.get(attributeName)).getValue() != null));
  }
}
